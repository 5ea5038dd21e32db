package app.ixsavex.listeners

import app.ixsavex.activity.RemindersActivity
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

class UpdateReminderTimeCoroutine(private val activity: RemindersActivity) {

    suspend operator fun invoke() {
        // selectedTime is used as a list index; out of range, this throws.
        val reminder = activity.remindersAdapter.reminders[activity.remindersAdapter.selectedTime]
        // Hour and minute picker contents must be numeric strings or toInt() throws; AM/PM is
        // stored as shown.
        reminder.hr = activity.binding.timerLayout.numberPickerHr.getContentByCurrValue().toInt()
        reminder.min = activity.binding.timerLayout.numberPickerMin.getContentByCurrValue().toInt()
        reminder.ampm = activity.binding.timerLayout.numberPickerAMPM.getContentByCurrValue()
        IxsaVexDatabase.getInstance(activity).soundDao.updateReminder(reminder)
        // Joins no jobs; only acts as a suspension point
        joinAll()
        // The reminder is changed in place, so the adapter's list already holds the new time
        // before the Main update runs.
        withContext(Dispatchers.Main) {
            ReminderUpdateCoroutine(activity, reminder).invoke()
        }
    }
}
