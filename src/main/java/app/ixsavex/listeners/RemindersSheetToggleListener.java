package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.RemindersActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import q.r.b.h;

public final class RemindersSheetToggleListener implements View.OnClickListener {
    public final RemindersActivity activity;

    public RemindersSheetToggleListener(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    /**
     * Asks the sheet for state 4. When sheetState is null, the click does nothing.
     */
    private static void collapseSheet(RemindersActivity remindersActivity, View view) {
        int i = RemindersActivity.INITIAL_STATE;
        h.e(remindersActivity, "this$0");
        BottomSheetBehavior<?> bottomSheetBehavior = remindersActivity.sheetState;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.K(4);
        }
    }

    @Override
    public final void onClick(View view) {
        collapseSheet(this.activity, view);
    }
}
