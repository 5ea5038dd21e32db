package app.ixsavex.listeners

import app.ixsavex.activity.ManageStorageActivity
import app.ixsavex.helper.AnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A suspend lambda (launched from Java by ManageStorageToggleLambda).
 */
class ManageStorageCoroutine(private val isStories: Boolean, private val activity: ManageStorageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stories log "Stories" and remove flagged items; otherwise "SoundScape" and unflagged
        // items. Only the removal is moved to Main, where the Java bodies, which do not suspend,
        // run directly.
        if (isStories) {
            AnalyticsHelper.clearStorage(activity, "Stories")
            withContext(Dispatchers.Main) {
                RemoveFlaggedItemsCoroutine(activity, null).invokeSuspend(Unit)
            }
        } else {
            AnalyticsHelper.clearStorage(activity, "SoundScape")
            withContext(Dispatchers.Main) {
                RemoveUnflaggedItemsCoroutine(activity, null).invokeSuspend(Unit)
            }
        }
    }
}
