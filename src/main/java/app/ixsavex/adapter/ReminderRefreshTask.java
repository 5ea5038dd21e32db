/*
 * Runnable that rebinds one reminder row with the payload "switch_updated", so onBindViewHolder
 * receives that payload for a partial bind.
 */
package app.ixsavex.adapter;

/**
 * Refreshes a reminder item after its switch was updated.
 */
public final class ReminderRefreshTask implements Runnable {

  public final RemindersAdapter owner;
  public final RemindersAdapter.ReminderViewHolder holder;

  public ReminderRefreshTask(RemindersAdapter owner, RemindersAdapter.ReminderViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public final void run() {
    // The position is read when the task runs, not when it is posted, so it follows row moves. It
    // can be -1 if the row is no longer bound.
    final int position = holder.getAdapterPosition();
    owner.notifyItemChanged(position, "switch_updated");
  }
}
