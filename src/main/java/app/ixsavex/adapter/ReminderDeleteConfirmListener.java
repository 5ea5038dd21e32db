package app.ixsavex.adapter;

import android.content.DialogInterface;

import app.ixsavex.model.Reminder;

/**
 * Deletes a reminder once the deletion is confirmed.
 */
public final class ReminderDeleteConfirmListener implements DialogInterface.OnClickListener {

  public final RemindersAdapter owner;
  public final Reminder reminder;
  public final RemindersAdapter.ReminderViewHolder holder;

  public ReminderDeleteConfirmListener(RemindersAdapter owner,
      Reminder reminder, RemindersAdapter.ReminderViewHolder holder) {
    this.owner = owner;
    this.reminder = reminder;
    this.holder = holder;
  }

  /**
   * Dismisses the dialog and hands DeleteReminderCoroutine2 to i0. This method does no deletion
   * itself.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    RemindersAdapter owner = this.owner;
    Reminder reminder = this.reminder;
    RemindersAdapter.ReminderViewHolder holder = this.holder;
    dialogInterface.dismiss();
    o.c.a.d.a.i0(
        o.c.a.d.a.a(r.a.g0.c),
        null,
        null,
        new DeleteReminderCoroutine2(owner, reminder, holder, null),
        3,
        null);
  }

}
