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
        RemindersActivity remindersActivity = this.activity;
        Intrinsics.checkNotNullParameter(remindersActivity, "this$0");
        // Passes no reminder. The name the dialog returns goes to RemindersNameLambda.
        new ReminderDialog(remindersActivity, (Reminder) null, new RemindersNameLambda(remindersActivity));
    }
}
