package app.ixsavex.adapter

import android.view.View
import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Sound
import app.ixsavex.model.Story

class PlayStopClickListener(private val holder: SoundItemHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        view.preventDoubleClick()
        if (holder.isSoundMode) {
            (holder.context as HomeActivity).stopSound(holder.currentItem as Sound)
        } else {
            (holder.context as HomeActivity).stopStory(holder.currentItem as Story)
        }
        // Reverses the visibility set by PlayClickListener: hides the now-playing label and shows
        // the options and play button.
        holder.binding.nowPlayingButton.visibility = View.GONE
        holder.binding.optionsView.visibility = View.VISIBLE
        holder.binding.playButton.visibility = View.VISIBLE
    }

}
