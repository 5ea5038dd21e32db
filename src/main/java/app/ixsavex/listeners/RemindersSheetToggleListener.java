/*
 * A click listener that collapses the reminders activity's bottom sheet, reading the sheet
 * behavior from the activity at click time rather than at construction.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.RemindersActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class RemindersSheetToggleListener implements View.OnClickListener {
    /**
     * The behavior field is read on each click, so a behavior assigned after this listener was
     * built is still used.
     */
    public final RemindersActivity activity;

    public RemindersSheetToggleListener(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    /**
     * Asks the sheet to collapse. When bottomSheetBehavior is null, the click does
     * nothing.
     */
    private static void collapseSheet(RemindersActivity remindersActivity, View view) {
        // A null activity fails here with an exception before the sheet is touched.
        Intrinsics.checkNotNullParameter(remindersActivity, "this$0");
        BottomSheetBehavior<?> bottomSheetBehavior = remindersActivity.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public final void onClick(View view) {
        collapseSheet(this.activity, view);
    }
}
