/*
 * On click, opens ReminderDialog with no reminder and with RemindersNameLambda as the callback
 * that takes a name.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.RemindersActivity;
import app.dialog.ReminderDialog;
import app.ixsavex.model.Reminder;

import kotlin.jvm.internal.Intrinsics;

public final class RemindersSheetListener implements View.OnClickListener {
    public final RemindersActivity activity;

    public RemindersSheetListener(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The dialog is constructed but not stored; nothing else happens on this click.
        new ReminderDialog(this.activity, (Reminder) null, new RemindersNameLambda(this.activity));
    }
}
