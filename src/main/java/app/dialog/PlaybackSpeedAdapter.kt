/*
 * Lists 31 playback speeds from 0.5 upward in steps of 0.05 and colours blue the one equal to the
 * dialog's currentSpeed. The adapter scrolls the dialog's rvPlayBackSpeed while it is being built,
 * so that list must already exist. Each row is a centered stock list item whose click listener
 * gets its holder, this adapter and the dialog.
 */
package app.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R

class PlaybackSpeedAdapter(private val dialog: NarrationSpeedDialog): RecyclerView.Adapter<PlaybackSpeedAdapter.SpeedViewHolder>() {

    // A field for NarrationSpeedClickListener, which reads it from Java.
    @JvmField
    val speeds = arrayListOf<Float>()

    init {
        // The step is added as a Double and each value is stored as a Float, so index i holds
        // about 0.5 + 0.05·i: index 10 is about 1.0 and index 30, the last, about 2.0.
        var speed = 0.5
        var selected = 0
        for (i in 0 until 31) {
            speeds.add(speed.toFloat())
            // Matching uses exact Float equality, so a currentSpeed that is not one of these
            // stored values selects nothing.
            if (dialog.currentSpeed == speed.toFloat()) {
                selected = i
            }
            speed += 0.05
        }
        // When nothing matches, selected stays 0 and the list scrolls to index 2.
        dialog.rvPlayBackSpeed.scrollToPosition(selected+2)
    }

    override fun getItemCount() = speeds.size

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.label.text = String.format("%sx", speeds[position].toString())
        if (dialog.currentSpeed == speeds[position]) {
            holder.label.setTextColor(ContextCompat.getColor(dialog.context, R.color.actionBlue))
        } else {
            // The white branch is needed because holders are recycled, and a row once bound as the
            // selected speed would otherwise stay blue.
            holder.label.setTextColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return SpeedViewHolder(view)
    }

    inner class SpeedViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        val label: TextView
        init {
            textView.apply {
                label = this
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                typeface = ResourcesCompat.getFont(dialog.context, R.font.avenir_medium)
                textSize = 16f
                setTextColor(Color.WHITE)
                setOnClickListener(NarrationSpeedClickListener(this@SpeedViewHolder, this@PlaybackSpeedAdapter, dialog))
            }
        }
    }
}
