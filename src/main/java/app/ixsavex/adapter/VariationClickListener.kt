/*
 * After a tap, only the tapped variation of the preview's current sound or story is selected. The
 * tap is ignored when the row has no position, the adapter has fewer than two items, or the
 * variation is already selected. Otherwise every variation is cleared, this one is marked, the
 * play button reads "Play <name>", and the whole list is redrawn.
 */
package app.ixsavex.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.utils.DensityUtils

class VariationClickListener(
  private val holder: PreviewAdapter.VariationViewHolder,
  private val adapter: PreviewAdapter
) :
  View.OnClickListener {

  override fun onClick(view: View) {

    // Select ONLY one extension at a time
    if (holder.adapterPosition != RecyclerView.NO_POSITION && adapter.itemCount >= 2 && !adapter.getVariation(holder.adapterPosition).isSelected) {
      DensityUtils.preventDoubleClick(view)

      if (adapter.isSoundMode) {
        for (extension in (adapter.currentItem as Sound).variations) extension.isSelected = false
      } else {
        for (extension in (adapter.currentItem as Story).variations) extension.isSelected = false
      }

      val variation = adapter.getVariation(holder.adapterPosition)
      variation.isSelected = true
      adapter.binding.btnPlay.text = String.format("Play %s", variation.name)
      adapter.notifyDataSetChanged()
    }
  }

}
