package app.ixsavex.listeners

import app.ixsavex.activity.RemindersActivity
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * A suspend lambda (launched from Java by RemindersAddListener).
 */
class UpdateReminderTimeCoroutine(private val activity: RemindersActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // editingPosition is used as a list index; out of range, this throws.
        val reminder = activity.remindersAdapter.reminders[activity.remindersAdapter.editingPosition]
        // Hour and minute picker contents must be numeric strings or toInt() throws; AM/PM is
        // stored as shown.
        reminder.hr = activity.binding.innerBinding.hourPicker.getContentByCurrValue().toInt()
        reminder.min = activity.binding.innerBinding.minutePicker.getContentByCurrValue().toInt()
        reminder.ampm = activity.binding.innerBinding.ampmPicker.getContentByCurrValue()
        IxsaVexDatabase.getInstance(activity).soundDao.updateReminder(reminder)
        // Joins no jobs; only acts as a suspension point
        joinAll()
        // The reminder is changed in place, so the adapter's list already holds the new time
        // before the Main update runs. The Java body does not suspend, so it is run directly.
        withContext(Dispatchers.Main) {
            ReminderUpdateCoroutine(activity, reminder, null).invokeSuspend(Unit)
        }
    }
}
