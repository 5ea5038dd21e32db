/*
 * Saves a changed reminder through the database's soundDao and then runs
 * NotifyReminderItemCoroutine on the main thread for the same adapter and holder.
 */
package app.ixsavex.adapter

import app.ixsavex.model.Reminder
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ReminderUpdateCoroutine(remindersAdapter: RemindersAdapter, var reminder: Reminder, var holder: RemindersAdapter.ReminderViewHolder) {
    private var adapter: RemindersAdapter = remindersAdapter

    suspend fun run() {
        // Runs on the caller's dispatcher; only the notify step is switched to Main, and it starts
        // after this update returns.
        IxsaVexDatabase.getInstance(adapter.context).soundDao.updateReminder(reminder)
        // NotifyReminderItemCoroutine is a Java coroutine body; it runs here on Main with this
        // coroutine's continuation.
        withContext(Dispatchers.Main) { suspendCoroutineUninterceptedOrReturn<Unit> { NotifyReminderItemCoroutine(adapter, holder, null).invoke(this, it) } }
    }
}
