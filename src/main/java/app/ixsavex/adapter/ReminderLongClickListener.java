package app.ixsavex.adapter;

import android.view.View;

import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.Reminder;

/**
 * A long click listener for a reminder item.
 */
public final class ReminderLongClickListener implements View.OnLongClickListener {

  public final RemindersAdapter.ReminderViewHolder holder;
  public final RemindersAdapter owner;

  public ReminderLongClickListener(RemindersAdapter.ReminderViewHolder holder,
      RemindersAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  /**
   * Returns false, so the long press is reported as not consumed.
   */
  @Override
  public final boolean onLongClick(View view) {
    RemindersAdapter rA2;
    RemindersAdapter.ReminderViewHolder rVH1 = holder;
    rA2 = owner;

    // only the items after the first four offer renaming and deleting
    if (rVH1.getAdapterPosition() != -1 && rVH1.getAdapterPosition() > 3) {
      final Object obj = rA2.reminders
          .get(rVH1.getAdapterPosition());
      final Reminder reminder = (Reminder) obj;
      // Rename is the positive button and Delete the negative one; each keeps the builder's
      // colour. If build returns null, no dialog shows.
      StyledDialog.Builder builder = new StyledDialog.Builder(rA2.context);
      builder.setMessage(reminder.getTitle());
      builder.setPositiveButton("Rename", new ReminderRenameListener(rA2, reminder, rVH1), builder.getPositiveColor());
      builder.setNegativeButton("Delete", new ReminderDeleteListener(rA2, reminder, rVH1), builder.getNegativeColor());
      StyledDialog dialog = builder.build();
      if (dialog != null) {
        dialog.showInActivity();
      }
    }

    return false;
  }
}
