package app.ixsavex.adapter

import app.ixsavex.model.Reminder
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Deletes the reminder from the database, then from the adapter list and the list on the main
 * thread.
 */
class DeleteReminderCoroutine2 constructor(private val adapter: RemindersAdapter, private val reminder: Reminder, private val holder: RemindersAdapter.ReminderViewHolder) {

  suspend operator fun invoke() {
    val db = IxsaVexDatabase.getInstance(adapter.context)

    // Delete reminder from local database

    db.soundDao.deleteReminder(reminder)
    // The alarm of the deleted reminder is cancelled too.
    adapter.cancelAlarm(reminder)

    // The local array and the recycler view are updated on the main thread, where the list reads
    // them.
    withContext(Dispatchers.Main) {
      //Remove reminder from local array and update recycler view
      adapter.reminders.removeAt(holder.adapterPosition)
      suspendCoroutineUninterceptedOrReturn<Unit> { NotifyReminderRemovedCoroutine(adapter, holder, null).invoke(this, it) }
    }
  }
}
