/*
 * Closes the previous dialog and opens a ReminderDialog for the reminder. The dialog gets a
 * RenameReminderLambda holding the reminder, adapter and holder.
 */
package app.ixsavex.adapter;

import android.content.DialogInterface;

import app.ixsavex.model.Reminder;
import app.dialog.ReminderDialog;

/**
 * Opens the rename dialog for a reminder.
 */
public final class ReminderRenameListener implements DialogInterface.OnClickListener {

  public final RemindersAdapter owner;
  public final Reminder reminder;

  public final RemindersAdapter.ReminderViewHolder holder;

  public ReminderRenameListener(RemindersAdapter owner,
      Reminder reminder, RemindersAdapter.ReminderViewHolder holder) {
    this.owner = owner;
    this.reminder = reminder;
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    // Nothing keeps the dialog instance; the reminder, adapter and holder reach the rename step
    // only through the lambda.
    new ReminderDialog(owner.context, reminder,
        new RenameReminderLambda(reminder, owner, holder));
  }
}
