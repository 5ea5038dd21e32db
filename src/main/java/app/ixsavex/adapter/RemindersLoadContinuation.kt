package app.ixsavex.adapter

import android.annotation.SuppressLint
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * Reloads all reminders from the database and refreshes the list on the main thread.
 */
@SuppressLint("NotifyDataSetChanged")
internal suspend fun RemindersAdapter.loadRemindersContinuation() {
    reminders.clear()
    val dao = IxsaVexDatabase.getInstance(
        context
    ).soundDao
    reminders = ArrayList(dao.getReminders())
    joinAll()
    // The query above runs on the caller's dispatcher, but the adapter may only be notified on the
    // main thread.
    withContext(Dispatchers.Main) {
        notifyDataSetChanged()
    }
}
