package app.ixsavex.listeners

import app.ixsavex.activity.ManageStorageActivity
import app.ixsavex.helper.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageStorageCoroutine(private val isStories: Boolean, private val activity: ManageStorageActivity) {

    suspend operator fun invoke() {
        // Stories log "Stories" and remove flagged items; otherwise "SoundScape" and unflagged
        // items. Only the removal is moved to Main.
        if (isStories) {
            AnalyticsHelper.clearStorage(activity, "Stories")
            withContext(Dispatchers.Main) {
                RemoveFlaggedItemsCoroutine(activity).invoke()
            }
        } else {
            AnalyticsHelper.clearStorage(activity, "SoundScape")
            withContext(Dispatchers.Main) {
                RemoveUnflaggedItemsCoroutine(activity).invoke()
            }
        }
    }
}
