package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
    // only the items after the first four offer renaming and deleting
    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() > 3) {
      final Reminder reminder = owner.reminders
          .get(holder.getAdapterPosition());
      // Rename is the positive button and Delete the negative one; each keeps the builder's
      // colour. If build returns null, no dialog shows.
      StyledDialog.Builder builder = new StyledDialog.Builder(owner.context);
      builder.setMessage(reminder.getTitle());
      builder.setPositiveButton("Rename", new ReminderRenameListener(owner, reminder, holder), builder.getPositiveColor());
      builder.setNegativeButton("Delete", new ReminderDeleteListener(owner, reminder, holder), builder.getNegativeColor());
      StyledDialog dialog = builder.build();
      if (dialog != null) {
        dialog.showInActivity();
      }
    }

    return false;
  }
}
