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
    val dao = IxsaVexDatabase.getInstance(
        context
    ).soundDao
    val loaded = ArrayList(dao.getReminders())
    joinAll()
    // The query above runs on the caller's dispatcher, but the list the adapter reads is replaced
    // and the adapter notified only on the main thread.
    withContext(Dispatchers.Main) {
        reminders.clear()
        reminders = loaded
        notifyDataSetChanged()
    }
}
