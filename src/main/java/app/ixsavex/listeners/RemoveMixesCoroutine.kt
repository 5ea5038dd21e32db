package app.ixsavex.listeners

import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Mixes
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * A suspend lambda (launched from Java by HomePlayClickListener on the IO dispatcher).
 */
class RemoveMixesCoroutine(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The tag must hold a Mixes; a null or other tag makes the cast throw.
        val mixes = activity.binding.miniPlayerView.tag as Mixes
        IxsaVexDatabase.getInstance(activity.applicationContext).soundDao.deleteMixes(mixes)
        // This runs on the IO thread; the views change on Main.
        withContext(Dispatchers.Main) {
            // Clearing the tag and resetting the icon mark the button as holding no saved mix.
            activity.binding.miniPlayerView.tag = null
            activity.binding.ivHeart.setDrawableStart(R.drawable.ic_heart)
        }
        EventBus.getDefault().post("mixes_removed")
    }
}
