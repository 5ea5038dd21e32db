/*
 * A click listener that finishes the reminders activity it was built with, ending that screen.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.RemindersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemindersCloseListener implements View.OnClickListener {
    /**
     * The activity to finish; it is fixed at construction.
     */
    public final RemindersActivity activity;

    public RemindersCloseListener(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    /**
     * Closing only finishes the activity. The clicked view is not used.
     */
    private static void closeReminders(RemindersActivity remindersActivity, View view) {
        // A null activity fails here with an exception instead of reaching finish().
        Intrinsics.checkNotNullParameter(remindersActivity, "this$0");
        remindersActivity.finish();
    }

    @Override
    public final void onClick(View view) {
        closeReminders(this.activity, view);
    }
}
