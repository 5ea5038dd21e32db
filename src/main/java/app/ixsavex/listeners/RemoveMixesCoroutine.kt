package app.ixsavex.listeners

import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Mixes
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.R
import org.greenrobot.eventbus.EventBus

class RemoveMixesCoroutine(private val activity: HomeActivity) {

    suspend operator fun invoke() {
        // The tag must hold a Mixes; a null or other tag makes the cast throw.
        val mixes = activity.binding.mixesButton.tag as Mixes
        IxsaVexDatabase.getInstance(activity.applicationContext).soundDao.deleteMixes(mixes)
        // Clearing the tag and resetting the icon mark the button as holding no saved mix.
        activity.binding.mixesButton.tag = null
        activity.binding.mixesIcon.setDrawableStart(R.drawable.ic_heart)
        EventBus.getDefault().post("mixes_removed")
    }
}
