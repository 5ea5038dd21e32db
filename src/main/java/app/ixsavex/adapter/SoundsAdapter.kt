/*
 * Shows the shared sound catalogue in a RecyclerView as two kinds of card, and lets a text query
 * narrow it. Sounds whose type is "complex" use the story-style card with separate play, close and
 * volume controls; all others use the simple card, where the whole card takes the click.
 * SoundsFilter builds the visible list off the main thread, and publishResults copies it into
 * filteredSounds, which every count, view type and bind reads. The filter's searchByTag and
 * sortDescending flags must be set before each filter() call, because publishing clears them.
 */
package app.ixsavex.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.binding.ItemSoundsBinding
import app.ixsavex.binding.ItemStoriesBinding
import app.ixsavex.listeners.SoundsFragment
import app.ixsavex.model.DataProvider
import app.ixsavex.model.Sound
import app.ixsavex.utils.Constants
import app.ixsavex.utils.DensityUtils
import java.util.Locale

class SoundsAdapter(@JvmField val context: Context, @JvmField val fragment: SoundsFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds the same list object as DataProvider.sounds, so the in-place sort in SoundsFilter
     * reorders it for every other reader too.
     */
    val sounds: MutableList<Sound> = DataProvider.sounds
    @JvmField val filteredSounds: ArrayList<Sound> = ArrayList()
    private var soundsFilter: SoundsFilter? = null
    private val viewTypeComplex = 2

    init {
        // Filtering is asynchronous, so filteredSounds is still empty right after construction;
        // the first full list arrives when publishResults runs.
        getSoundsFilter().filter("")
    }

    override fun getItemCount(): Int {
        return filteredSounds.size
    }

    /**
     * Types 1 and viewTypeComplex must match the branches in onCreateViewHolder and
     * onBindViewHolder, since each casts the holder by type.
     */
    override fun getItemViewType(position: Int): Int {
        // Simple sounds use view type 1
        return if (filteredSounds[position].type == "complex") {
            viewTypeComplex
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        if (holder.itemViewType == viewTypeComplex) {
            holder as ComplexSoundViewHolder
            filteredSounds[position].apply {
                holder.binding.storyName.text = this.name
                holder.binding.storyTag.text =
                    if (tags.isNotEmpty()) tags[0] else ""
                holder.binding.coverImage.setImageResource(R.drawable.ic_sound)
                // Color.parseColor throws on a malformed string. A missing colour falls back to
                // black, so colors ["#112233"] gives a gradient from #112233 to #000000.
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, intArrayOf(
                        Color.parseColor(if (colors.isNotEmpty()) colors[0] else "#000000"),
                        Color.parseColor(if (colors.lastIndex >= 1) colors[1] else "#000000")
                    )
                )
                gd.cornerRadius = Constants.cornerRadius
                holder.binding.rootView.background = gd
                if (this.isSelected) {
                    holder.binding.volumeBar.visibility = View.VISIBLE
                    // Volume is scaled to the bar's percent and truncated, so 0.355 shows as 35.
                    holder.binding.volumeBar.progress = (volume * 100f).toInt()
                    holder.binding.closeButton.visibility = View.VISIBLE
                    holder.binding.playButton.visibility = View.INVISIBLE
                } else {
                    holder.binding.volumeBar.visibility = View.GONE
                    holder.binding.closeButton.visibility = View.GONE
                    holder.binding.playButton.visibility = View.VISIBLE
                }
            }
        } else {
            holder as SimpleSoundViewHolder
            filteredSounds[position].apply {
                holder.binding.titleView.text = name
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, intArrayOf(
                        Color.parseColor(if (colors.isNotEmpty()) colors[0] else "#000000"),
                        Color.parseColor(if (colors.lastIndex >= 1) colors[1] else "#000000")
                    )
                )
                gd.cornerRadius = Constants.cornerRadius
                holder.binding.rootView.background = gd
                // Holders are recycled, so both branches set every visibility, the padding, the
                // gravity and the constraints; otherwise a reused card would keep the last sound's
                // layout.
                if (this.isSelected) {
                    holder.binding.volumeBar.visibility = View.VISIBLE
                    holder.binding.closeButton.visibility = View.VISIBLE
                    holder.binding.volumeBar.progress = (volume * 100f).toInt()
                    holder.binding.titleView.setPadding(DensityUtils.dpToPx(10), 0, 0, 0)
                    holder.binding.titleView.gravity = (Gravity.START)
                    // Detach the title from the top so it sits at the bottom above the volume bar
                    val cs = ConstraintSet()
                    cs.clone(holder.binding.rootView)
                    cs.clear(holder.binding.titleView.id, ConstraintSet.TOP)
                    cs.setMargin(holder.binding.titleView.id, ConstraintSet.BOTTOM, DensityUtils.dpToPx(10))
                    cs.applyTo(holder.binding.rootView)
                } else {
                    holder.binding.volumeBar.visibility = View.GONE
                    holder.binding.closeButton.visibility = View.GONE
                    holder.binding.titleView.gravity = (Gravity.CENTER)
                    holder.binding.titleView.setPadding(0, 0, 0, 0)
                    // This branch reattaches TOP to the parent and zeroes the bottom margin, which
                    // undoes the selected layout on a recycled card.
                    val cs = ConstraintSet()
                    cs.clone(holder.binding.rootView)
                    cs.connect(holder.binding.titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    cs.setMargin(holder.binding.titleView.id, ConstraintSet.BOTTOM, DensityUtils.dpToPx(0))
                    cs.applyTo(holder.binding.rootView)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == viewTypeComplex) {
            val binding =
                ItemStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ComplexSoundViewHolder(binding)
        } else {
            val binding = ItemSoundsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SimpleSoundViewHolder(binding)
        }
    }

    /**
     * One filter instance is created lazily and kept, so flags set on it persist until its next
     * publishResults.
     */
    fun getSoundsFilter(): SoundsFilter {
        return soundsFilter ?: SoundsFilter().also {
            soundsFilter = it
        }
    }

    inner class SimpleSoundViewHolder(val binding: ItemSoundsBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            // Listeners are attached once per holder, not on every bind, and they receive both the
            // holder and the adapter.
            binding.rootView.setOnClickListener(
                SoundClickListener2(this, this@SoundsAdapter)
            )
            binding.volumeBar.setOnSeekBarChangeListener(
                FilteredVolumeListener(
                    this@SoundsAdapter,
                    this
                )
            )
        }
    }

    /**
     * The story card layout is reused for complex sounds, with its title text set larger.
     */
    inner class ComplexSoundViewHolder(val binding: ItemStoriesBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            binding.storyName.textSize = 17f
            binding.rootView.setOnClickListener(
                SoundOpenClickListener(
                    this,
                    this@SoundsAdapter
                )
            )
            binding.playButton.setOnClickListener(
                SoundActionClickListener(
                    this,
                    this@SoundsAdapter
                )
            )
            binding.closeButton.setOnClickListener(
                SoundSelectClickListener(
                    this,
                    this@SoundsAdapter
                )
            )
            binding.volumeBar.setOnSeekBarChangeListener(
                VolumeChangeListener(
                    this@SoundsAdapter,
                    this
                )
            )
        }
    }

    inner class SoundsFilter : Filter() {
        @JvmField var searchByTag = false
        @JvmField var sortDescending = false
        /**
         * Android's Filter runs this on a worker thread, so it builds a fresh list and does not
         * touch filteredSounds.
         */
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val soundList = ArrayList<Sound>()
            // A null query becomes "null" through toString() and so is treated as a search, not as
            // empty.
            if (charSequence.toString().isEmpty()) {
                if (sortDescending) {
                    // sortedByDescending returns a new list and leaves sounds in its current
                    // order; dateAdded (yyyy-MM-dd) gives the newest first.
                    soundList.addAll(sounds.sortedByDescending { it.dateAdded })
                } else {
                    // This sorts the shared sounds list in place by index, and soundList copies
                    // that order.
                    sounds.sortWith { s1, s2 -> s1.index.compareTo(s2.index) }
                    soundList.addAll(sounds)
                }
                filterResults.values = soundList
                filterResults.count = soundList.size
            } else {
                // A non-empty query ignores sortDescending; matches keep the current order of
                // sounds, which is whatever the last sort left.
                sounds.forEach { sound ->
                    if (searchByTag) {
                        // Only the first tag is searched; a sound with no tags compares against
                        // "", which contains only an empty query, and that case never reaches
                        // here.
                        if (
                            (if (sound.tags.isNotEmpty()) sound.tags[0] else "")
                                .lowercase(Locale.ENGLISH)
                                .contains(
                                    charSequence
                                        .toString()
                                        .lowercase(Locale.ENGLISH)
                                )
                        ) {
                            soundList.add(sound)
                        }
                    } else {
                        // The match is a case-insensitive substring of name or description, so
                        // "RAIN" matches a sound named "Light rain".
                        if (
                            sound.name
                                .lowercase(Locale.ENGLISH)
                                .contains(
                                    charSequence
                                        .toString()
                                        .lowercase(Locale.ENGLISH)
                                ) ||
                            sound.description
                                .lowercase(Locale.ENGLISH)
                                .contains(
                                    charSequence
                                        .toString()
                                        .lowercase(Locale.ENGLISH)
                                )
                        ) {
                            soundList.add(sound)
                        }
                    }
                }
                filterResults.values = soundList
                filterResults.count = soundList.size
            }
            return filterResults
        }

        /**
         * Android's Filter delivers this on the main thread, which makes it the only place the
         * displayed list changes.
         */
        override fun publishResults(
            charSequence: CharSequence?,
            filterResults: FilterResults
        ) {
            // Search mode and sort order only apply to a single filtering pass
            searchByTag = false
            // Both flags are cleared even when the pass ignored them, so a later plain filter("")
            // returns to index order and name search.
            sortDescending = false
            filteredSounds.clear()
            // performFiltering always stores an ArrayList<Sound> in values, which is what makes
            // this cast hold.
            filteredSounds.addAll(filterResults.values as ArrayList<Sound>)
            notifyDataSetChanged()
        }
    }
}
