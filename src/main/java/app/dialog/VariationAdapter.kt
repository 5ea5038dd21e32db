/*
 * Shows one centered white row for each of the owner dialog's story variations, labelled with that
 * variation's name. Each row's click listener is built from its holder and the dialog. The count
 * and labels are read from owner.story.variations on every call, so they show that list as it is
 * whenever rows are laid out or rebound.
 */
package app.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R

class VariationAdapter(private val owner: NarratorSelectorDialog): RecyclerView.Adapter<VariationAdapter
.VariationViewHolder>() {

    override fun getItemCount() = owner.story.variations.size

    override fun onBindViewHolder(holder: VariationViewHolder, position: Int) {
        holder.label.text = owner.story.variations[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return VariationViewHolder(view)
    }

    // Inner, so its init can reach the owner's context for the font and pass the owner to the
    // listener; label is the same TextView the holder wraps.
    inner class VariationViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        val label: TextView

        init {
            textView.apply {
                label = this
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                typeface = ResourcesCompat.getFont(owner.context, R.font.avenir_medium)
                textSize = 16f
                setTextColor(Color.WHITE)
                setOnClickListener(VariationSelectClickListener(this@VariationViewHolder, owner))
            }
        }
    }
}
