package app.ixsavex.adapter

import android.view.View
import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Sound
import app.ixsavex.model.Story

class PlayClickListener(private val holder: SoundItemHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        view.preventDoubleClick()
        // holder.context must be a HomeActivity, or this cast throws.
        if (holder.isSoundMode) {
            (holder.context as HomeActivity).playSound(holder.currentItem as Sound)
        } else {
            (holder.context as HomeActivity).playStory()
        }
        // Replaces the play button and options with the now-playing label; PlayStopClickListener
        // reverses this.
        holder.binding.nowPlayingButton.visibility = View.VISIBLE
        holder.binding.playButton.visibility = View.GONE
        holder.binding.optionsView.visibility = View.GONE
        val current = holder.currentItem
        if (current is Sound) {
            val currentSound = current
            val currentVariation = currentSound.variations.firstOrNull()
            if (currentVariation != null) {
                currentVariation.selectedSound = true
                holder.binding.nowPlayingButton.text = String.format("Play %s", currentVariation.name)
            }
            // For a cycling sound, its own name overrides the variation label set above.
            if (currentSound.cycle) {
                holder.binding.nowPlayingButton.text = String.format("Play %s", currentSound.name)
            }
        } else {
            // The story keeps a variation already chosen. first() throws if the story has no
            // variations.
            val currentStory = current as Story
            val selectedVariation = currentStory.variations.firstOrNull { it.selectedSound }
            if (selectedVariation != null) {
                holder.binding.nowPlayingButton.text = String.format("Play %s", selectedVariation.name)
            } else {
                // No variation chosen yet: select the first one
                val variation = currentStory.variations.first().apply {
                    selectedSound = true
                }
                holder.binding.nowPlayingButton.text = String.format("Play %s", variation.name)
            }
        }
    }


}
