/*
 * Lists stories from DataProvider's list through StoriesFilter, which fills filteredStories and
 * records where the selected story now sits. The selected row shows playback controls and, while
 * on screen, has a PlayerProgressTask posted on one main-thread Handler every second. Rows leaving
 * the window cancel their task. Construction runs the filter once with an empty query, so rows
 * appear only after that first result is published. Flags on the filter shape a single run and are
 * cleared when its results arrive.
 */
package app.ixsavex.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.binding.ItemStoriesBinding
import app.listeners.StoriesFragment
import app.ixsavex.model.DataProvider
import app.ixsavex.model.Story
import app.ixsavex.utils.Constants
import java.util.ArrayList
import java.util.Locale

class StoriesAdapter(
    @JvmField val context: Context,
    @JvmField val fragment: StoriesFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Java callers read it through its getter, getStoriesFilter().
    val storiesFilter: StoriesFilter by lazy { StoriesFilter() }
    var recyclerView: RecyclerView? = null
    /**
     * An empty-query filter without onlyFlagged sorts this list in place with sortByDescending.
     */
    val allStories = DataProvider.storyList
    @JvmField val filteredStories: ArrayList<Story> = ArrayList()
    /**
     * publishResults sets this to the selected story's index in filteredStories, or -1 when no
     * story is selected.
     */
    @JvmField var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Bound to the main looper, so posted tasks run on the UI thread. All holders share it.
     */
    @JvmField val handler = Handler(context.mainLooper)

    init {
        // Filter.filter works off the main thread and posts results back. Until publishResults
        // runs, filteredStories stays empty and getItemCount returns 0.
        storiesFilter.filter("")
    }

    inner class StoryViewHolder(itemBinding: ItemStoriesBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        @JvmField val binding = itemBinding
        @JvmField val delayMillis = 1000L
        /**
         * There is one task per holder, so removeCallbacks with this instance cancels only this
         * holder's pending run.
         */
        val progressUpdater = PlayerProgressTask(this@StoriesAdapter, this)
        @JvmField var currentPosition = 0L
        @JvmField var duration = 0

        init {
            binding.durationText.isVisible = true
            binding.root.setOnClickListener(SoundDetailsClickListener(this,this@StoriesAdapter))
            binding.playButton.setOnClickListener(StoryClickListener(this,this@StoriesAdapter))
            binding.closeButton.setOnClickListener(
                UnselectStoryClickListener(
                    this,
                    this@StoriesAdapter
                )
            )
            binding.settingsButton.setOnClickListener(ExpandSheetClickListener2(this@StoriesAdapter))
            binding.progressBar.setOnSeekBarChangeListener(PlayerSeekListener(this@StoriesAdapter))
            binding.volumeBar.setOnSeekBarChangeListener(TrackVolumeSeekListener(this@StoriesAdapter, this))
        }

        fun scheduleProgressUpdate() {
            // Clears an earlier post of this updater from the shared Handler
            handler.removeCallbacks(progressUpdater)
            // Remove-then-post leaves at most one pending run: two calls 300 ms apart yield one
            // run, 1000 ms after the later call.
            handler.postDelayed(progressUpdater, delayMillis)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filteredStories.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as StoryViewHolder
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            // Only the selected story's row starts progress updates when it appears, and only that
            // row cancels them when it scrolls off.
            if (filteredStories[holder.adapterPosition].isSelected) {
                holder.scheduleProgressUpdate()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as StoryViewHolder
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            if (filteredStories[holder.adapterPosition].isSelected) {
                handler.removeCallbacks(holder.progressUpdater)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoryViewHolder
        if (position != RecyclerView.NO_POSITION) {
            val story = filteredStories[position]
            // Volume is scaled by 100 and truncated: 0.75 gives 75, and 0.555 gives 55.
            holder.binding.volumeBar.progress = (story.volume * 100f).toInt()

            holder.binding.storyTag.text = story.tags.getOrElse(0) { "Story" }
            holder
                .binding
                .storyName
                .text = story.name
            holder.binding.durationText.text = story.duration

            holder.binding.coverImage.setImageResource(R.drawable.ic_stories)
            // The gradient runs top-left to bottom-right between the first two colors, and each
            // color falls back to #000000. Color.parseColor throws IllegalArgumentException on
            // text it cannot parse.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR, intArrayOf(
                    Color.parseColor(story.colors.getOrElse(0) { "#000000" }),
                    Color.parseColor(story.colors.getOrElse(1) { "#000000" })
                )
            )
            gradientDrawable.cornerRadius = Constants.cornerRadius
            holder.binding.root.background = gradientDrawable

            // Selected rows show the player controls. Other rows hide them and blank the progress
            // and times, so a recycled holder keeps nothing from an earlier selected story.
            if (story.isSelected) {
                holder.binding.settingsButton.isVisible = true
                holder.binding.playButton.isInvisible = true
                holder.binding.closeButton.isVisible = true
                holder.binding.volumeBar.isVisible = true
                holder.binding.progressBar.isVisible = true
                holder.binding.currentTime.isVisible = true
                holder.binding.remainingTime.isVisible = true
            } else {
                holder.binding.playButton.isVisible = true
                holder.binding.closeButton.isInvisible = true
                holder.binding.settingsButton.isInvisible = true
                holder.binding.volumeBar.isVisible = false
                holder.binding.progressBar.isVisible = false
                holder.binding.currentTime.isVisible = false
                holder.binding.remainingTime.isVisible = false

                holder.binding.progressBar.progress = 0
                holder.binding.currentTime.text = ""
                holder.binding.remainingTime.text = ""
            }
        }
    }

    /**
     * Throws NoSuchElementException when no story in filteredStories is selected.
     */
    fun getPlayingStory(): Story { return filteredStories.first { it.isSelected } }

    inner class StoriesFilter : Filter() {
        /**
         * Both flags shape only the next run: set them before calling filter, because
         * publishResults clears them.
         */
        @JvmField var matchTitle = false
        @JvmField var onlyFlagged = false

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val data = ArrayList<Story>()
            // A null constraint becomes the text null here, so it is searched for rather than
            // treated as empty.
            if (constraint.toString().isEmpty()) {
                if (onlyFlagged) {
                    // Returns favorites only, in the list's current order, with no selected-first
                    // sort.
                    data.addAll(allStories.filter { story ->
                        story.isFavorite
                    })
                } else {
                    // Sorting by isSelected descending moves the selected story to the front and
                    // keeps the others in order: [A, B*, C] becomes [B*, A, C].
                    if (allStories.size > 1) allStories.sortByDescending { story -> story.isSelected }
                    data.addAll(allStories)
                }
                results.values = data
                results.count = data.size
            } else {
                for (story in allStories) {
                    if (matchTitle) {
                        // Tag mode needs the whole first tag to equal the query, ignoring case:
                        // the query sleep matches the tag Sleep but not Sleep Sounds.
                        if (story.tags
                                .getOrElse(0) { "" }.lowercase(Locale.ENGLISH) == constraint.toString()
                                .lowercase(
                                    Locale.ENGLISH
                                )
                        ) {
                            data.add(story)
                        }
                    } else {
                        // Otherwise the query may appear anywhere in the name or description,
                        // ignoring case: rain matches Rainy Night.
                        if (story.name
                                .lowercase(Locale.ENGLISH)
                                .contains(constraint.toString().lowercase(Locale.ENGLISH), false) ||
                            story.description.lowercase(Locale.ENGLISH)
                                .contains(constraint.toString().lowercase(Locale.ENGLISH), false)
                        ) {
                            data.add(story)
                        }
                    }
                }
                results.values = data
                results.count = data.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Flags are reset here, after the run that read them has finished.
            matchTitle = false
            onlyFlagged = false
            filteredStories.clear()
            filteredStories.addAll(results.values as ArrayList<Story>)
            // The playing row's index follows the new list, which StoryClickListener indexes.
            selectedPosition = filteredStories.indexOfFirst { it.isSelected }
            notifyDataSetChanged()
        }
    }
}
