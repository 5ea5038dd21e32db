package app.ixsavex.adapter

import android.view.View
import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.utils.DensityUtils

class PlayClickListener(private val adapter: PreviewAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        DensityUtils.preventDoubleClick(view)
        // adapter.context must be a HomeActivity, or this cast throws.
        if (adapter.isSoundMode) {
            (adapter.context as HomeActivity).queueSound(adapter.currentItem as Sound)
        } else {
            // The story playing before is stopped first, as the Stories tab does, so it is
            // unmarked and its card leaves the queue.
            (adapter.context as HomeActivity).stopStory()
            (adapter.context as HomeActivity).playStory(adapter.currentItem as Story)
        }
        // Replaces the play button with Stop and Restart, as SoundOrStoryDetailsFragment shows a
        // playing item; PlayStopClickListener reverses this.
        adapter.binding.btnStop.visibility = View.VISIBLE
        adapter.binding.btnPlay.visibility = View.GONE
        adapter.binding.btnRestart.visibility = View.VISIBLE
        val current = adapter.currentItem
        if (current is Sound) {
            // The variation picked in the list is played and named; with none picked, the first.
            val currentVariation = current.variations.firstOrNull { it.isSelected } ?: current.variations.firstOrNull()
            if (currentVariation != null) {
                currentVariation.isSelected = true
                adapter.binding.btnPlay.text = String.format("Play %s", currentVariation.name)
            }
            // For a cycling sound, its own name overrides the variation label set above.
            if (current.cycle) {
                adapter.binding.btnPlay.text = String.format("Play %s", current.name)
            }
        } else {
            // The story keeps a variation already chosen. first() throws if the story has no
            // variations.
            val currentStory = current as Story
            val selectedVariation = currentStory.variations.firstOrNull { it.isSelected }
            if (selectedVariation != null) {
                adapter.binding.btnPlay.text = String.format("Play %s", selectedVariation.name)
            } else {
                // No variation chosen yet: select the first one
                val variation = currentStory.variations.first().apply {
                    isSelected = true
                }
                adapter.binding.btnPlay.text = String.format("Play %s", variation.name)
            }
        }
    }


}
