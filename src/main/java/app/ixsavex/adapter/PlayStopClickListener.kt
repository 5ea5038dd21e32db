package app.ixsavex.adapter

import android.view.View
import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Sound
import app.ixsavex.utils.DensityUtils
import org.greenrobot.eventbus.EventBus

class PlayStopClickListener(private val adapter: PreviewAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        DensityUtils.preventDoubleClick(view)
        if (adapter.isSoundMode) {
            (adapter.context as HomeActivity).removeSound(adapter.currentItem as Sound)
        } else {
            (adapter.context as HomeActivity).stopStory()
            // The Stories tab unmarks the story and hides its narration sheet, as at its end.
            EventBus.getDefault().post("story_ended")
        }
        // Reverses the visibility set by PlayClickListener: hides Stop and Restart and shows the
        // play button.
        adapter.binding.btnStop.visibility = View.GONE
        adapter.binding.btnRestart.visibility = View.GONE
        adapter.binding.btnPlay.visibility = View.VISIBLE
    }

}
