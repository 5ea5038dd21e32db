/*
 * Opens details for the item a preview shows, after blocking a quick second tap. A sound toggles
 * its extensions fragment and more-info icon, and a story opens its know-more view. The adapter's
 * context must be a HomeActivity.
 */
package app.ixsavex.adapter

import android.view.View
import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.utils.DensityUtils

class SoundClickListener(private val soundsAdapter: PreviewAdapter) : View.OnClickListener {
  override fun onClick(v: View) {
    with(soundsAdapter) {
      DensityUtils.preventDoubleClick(v)
      if (isSoundMode) {
        (context as HomeActivity).showHideExtensionsFragment((currentItem as Sound))
        (context as HomeActivity).showMoreInfoIcon((currentItem as Sound))
      } else {
        (context as HomeActivity).knowMoreStory(currentItem as Story)
      }
    }
  }
}
