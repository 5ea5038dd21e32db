/*
 * Handles the confirming button of the delete dialog. It closes the dialog and starts
 * DeleteReminderCoroutine2 with the reminder, its adapter and its view holder, on a new coroutine
 * scope over the IO dispatcher. The three fields only carry these values into the coroutine.
 */
package app.ixsavex.adapter;

import android.content.DialogInterface;

import app.ixsavex.model.Reminder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
   * Dismisses the dialog and launches DeleteReminderCoroutine2 on the IO dispatcher. This method
   * does no deletion itself.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    // A new scope is built for each click and not kept, and the returned job is dropped, so
    // nothing here can cancel it. onClick returns before the coroutine body runs.
    BuildersKt.launch(
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
        EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT,
        (scope, continuation) -> new DeleteReminderCoroutine2(owner, reminder, holder).invoke(continuation));
  }

}
