/*
 * Second step of deleting a reminder: it closes the previous dialog and opens a confirmation
 * dialog that names the reminder. Its Delete button passes the same adapter, reminder and holder
 * on to ReminderDeleteConfirmListener.
 */
package app.ixsavex.adapter;

import android.content.DialogInterface;

import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.Reminder;

/**
 * Asks for confirmation before a reminder is deleted.
 */
public final class ReminderDeleteListener implements DialogInterface.OnClickListener {

  public final RemindersAdapter owner;
  public final Reminder reminder;
  public final RemindersAdapter.ReminderViewHolder holder;

  public ReminderDeleteListener(RemindersAdapter owner, Reminder reminder,
      RemindersAdapter.ReminderViewHolder holder) {
    this.owner = owner;
    this.reminder = reminder;
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    StyledDialog.Builder builder = new StyledDialog.Builder(owner.context);
    builder.setMessage("Delete '" + reminder.getTitle() + "' Reminder?");
    // Cancel takes the positive slot and Delete the negative one, so each gets that slot's builder
    // colour.
    builder.setPositiveButton("Cancel", DismissClickListener.INSTANCE, builder.getPositiveColor());
    builder.setNegativeButton("Delete", new ReminderDeleteConfirmListener(owner, reminder, holder), builder.getNegativeColor());
    StyledDialog dialog = builder.build();
    // When build returns null, no dialog shows and the reminder stays.
    if (dialog != null) {
      dialog.showInActivity();
    }
  }
}
