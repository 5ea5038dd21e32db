package app.ixsavex.listeners

import app.ixsavex.activity.RemindersActivity
import app.ixsavex.model.Reminder
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * A suspend lambda (launched from Java by RemindersNameLambda).
 */
class DefaultReminderCoroutine(private val title: String, private val activity: RemindersActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Default reminder is 12:00 PM with an empty second field.
        val defReminder = Reminder(title, "", 12, 0, "PM")
        IxsaVexDatabase.getInstance(activity).soundDao.insertReminder(defReminder)
        activity.remindersAdapter.loadReminders()
        // Joins no jobs; only acts as a suspension point
        joinAll()
        // The follow-up touches the activity, so it runs on Main; the insert and reload above stay
        // on the caller's dispatcher. The Java body does not suspend, so it is run directly.
        withContext(Dispatchers.Main) {
            RemindersPostDelayCoroutine(activity, null).invokeSuspend(Unit)
        }
    }

}
