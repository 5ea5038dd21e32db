package app.ixsavex.adapter

import app.ixsavex.model.Reminder
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReminderUpdateCoroutine(remindersAdapter: RemindersAdapter, var reminder: Reminder, var holder: RemindersAdapter.ReminderViewHolder) {
    private var adapter: RemindersAdapter = remindersAdapter

    /**
     * The UI refresh runs on Main only after the database update returns.
     */
    suspend fun run() {
        IxsaVexDatabase.getInstance(adapter.context).soundDao.update(reminder)
        withContext(Dispatchers.Main) { NotifyReminderItemCoroutine(adapter, holder).run() }
    }
}
