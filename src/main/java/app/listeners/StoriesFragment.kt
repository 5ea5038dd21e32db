/*
 * Shows the story list with tag tabs, a search box and a narration settings bottom sheet.
 * onCreateView looks up each required view and builds the binding, and onViewCreated wires
 * listener objects, adapters and decoration to it before registering on EventBus. onDestroyView
 * reverses this. The lateinit adapters, callback and sheet exist only after onViewCreated, so
 * onHiddenChanged and onEvent depend on that order. Hiding the fragment stops the progress updates
 * of selected visible stories, and showing it restarts them.
 */
package app.listeners

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.adapter.StoriesAdapter
import app.ixsavex.adapter.TagAdapter
import app.ixsavex.binding.NarrationSettingsBinding
import app.ixsavex.binding.StoriesLayoutBinding
import app.ixsavex.model.DataProvider
import app.ixsavex.utils.AppPreferences
import app.ixsavex.utils.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StoriesFragment : Fragment() {
    /**
     * Filled from R.array.stories_tab in onViewCreated and handed to TagAdapter as its tab list.
     */
    @JvmField
    val tabNames = arrayListOf<String>()
    var spanCount: Int = 1
    /**
     * Set to StoriesTagSelectedCallback in onViewCreated before TagAdapter is built with it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var callback: (Int, String) -> Unit

    /**
     * Built on first access, which needs an attached context because requireContext throws
     * otherwise; refreshVisibleItems reads positions from this same instance.
     */
    val layoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }
    @JvmField
    var binding: StoriesLayoutBinding? = null

    /**
     * Rebinds only the rows on screen rather than the whole list.
     */
    fun refreshVisibleItems() {
        val first = layoutManager.findFirstVisibleItemPosition()
        // last is exclusive. For example, first 3 and childCount 5 give last 8, so positions 3 to
        // 7 are rebound.
        val last = first + layoutManager.childCount
        storiesAdapter.notifyItemRangeChanged(first, last - first)
    }

    lateinit var tabListAdapter: TagAdapter
    lateinit var storiesAdapter: StoriesAdapter
    lateinit var narrationBottomSheet: BottomSheetBehavior<View>
    /**
     * Each lookup first records its ID in missingId, so a null result leaves the name of the first
     * absent view for the exception below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_stories, container, false)
        // Bind the required views; the first one missing is reported by its resource name
        var missingId = R.id.etSearch
        val etSearch = root.findViewById<EditText>(R.id.etSearch)
        if (etSearch != null) {
            missingId = R.id.gr_search
            val grSearch = root.findViewById<Group>(R.id.gr_search)
            if (grSearch != null) {
                missingId = R.id.ivCloseSearchBox
                val ivCloseSearchBox = root.findViewById<AppCompatImageView>(R.id.ivCloseSearchBox)
                if (ivCloseSearchBox != null) {
                    missingId = R.id.iv_search
                    val ivSearch = root.findViewById<AppCompatImageView>(R.id.iv_search)
                    if (ivSearch != null) {
                        missingId = R.id.narrationSetting
                        val narrationSetting = root.findViewById<View>(R.id.narrationSetting)
                        if (narrationSetting != null) {
                            val narrationSettingBinding = NarrationSettingsBinding.bind(narrationSetting)
                            missingId = R.id.rvStoryList
                            val rvStoryList = root.findViewById<RecyclerView>(R.id.rvStoryList)
                            if (rvStoryList != null) {
                                missingId = R.id.rvTabList
                                val rvTabList = root.findViewById<RecyclerView>(R.id.rvTabList)
                                if (rvTabList != null) {
                                    missingId = R.id.tvStories
                                    val tvStories = root.findViewById<TextView>(R.id.tvStories)
                                    if (tvStories != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a ConstraintLayout.
                                        binding = StoriesLayoutBinding(
                                            root as ConstraintLayout,
                                            etSearch,
                                            grSearch,
                                            ivCloseSearchBox,
                                            ivSearch,
                                            narrationSettingBinding,
                                            rvStoryList,
                                            rvTabList,
                                            tvStories,

                                            )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rvTabList is absent, missingId
        // is R.id.rvTabList and the message names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view tree. Any later binding!! access, as in
        // updateSpeedLabel, throws until a new view is created.
        binding = null
        // Pairs with the register call at the end of onViewCreated, so no events arrive once the
        // view is gone.
        EventBus.getDefault().unregister(this@StoriesFragment)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        val adapter = storiesAdapter
        if (hidden) {
            // Only the rows currently laid out are visited, from the first visible position for
            // childCount rows.
            val first = (adapter.recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val last = first + (adapter.recyclerView?.layoutManager as LinearLayoutManager).childCount
            for (i in first until last) {
                val holder =
                    adapter.recyclerView?.findViewHolderForAdapterPosition(i) as StoriesAdapter.StoryViewHolder?
                if (holder != null) {
                    // The story is looked up by the holder's own adapter position, not by the loop
                    // index.
                    val story = adapter.filteredStories.get(holder.adapterPosition)
                    if (story.isSelected) {
                        // Removing the holder's progressUpdater from the shared handler stops its
                        // repeated progress refresh while the fragment is hidden.
                        adapter.handler.removeCallbacks(holder.progressUpdater)
                    }
                }
            }
        } else {
            val first = (adapter.recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val count = (adapter.recyclerView?.layoutManager as LinearLayoutManager).childCount
            val filtered = adapter.filteredStories;
            val all = DataProvider.storyList
            val indices = filtered.indices;
            // Swap in the current instances of the shown stories
            for (i in indices) {
                val story = filtered[i];
                // Matching uses equality, and the first equal story in DataProvider.storyList
                // wins. Entries with no match keep their old instance.
                val result = all.firstOrNull { it == story }
                if (result != null) {
                    filtered[i] = result;
                }
            }
            for (i in first until first + count) {
                val holder =
                    adapter.recyclerView?.findViewHolderForAdapterPosition(i) as StoriesAdapter.StoryViewHolder?
                if (holder != null) {
                    val story = adapter.filteredStories.get(holder.adapterPosition)
                    if (story.isSelected) {
                        // Selection is read from the swapped-in instances, so progress restarts
                        // for whichever visible story is currently selected.
                        holder.scheduleProgressUpdate()
                    }
                }
            }
            // Rebinds the visible rows so they show state from the refreshed instances.
            adapter.notifyItemRangeChanged(first, count)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        narrationBottomSheet = BottomSheetBehavior.from(binding!!.narrationSetting.root)
        // The sheet starts hidden.
        narrationBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        callback = StoriesTagSelectedCallback(this)
        binding!!.etSearch.addTextChangedListener(StoriesSearchWatcher(this))
        binding!!.rvStoryList.addOnScrollListener(StoriesScrollListener(this))
        binding!!.ivCloseSearchBox.setOnClickListener(StoriesClearClickListener(this))
        binding!!.narrationSetting.swtNarrationInLoop.setOnCheckedChangeListener(LoopNarrationListener.instance)
        binding!!.narrationSetting.llNarrator.setOnClickListener(StoryDetailsClickListener(this))
        narrationBottomSheet.addBottomSheetCallback(StoryBottomSheetCallback(this))
        binding!!.narrationSetting.llNarrationSpeed.setOnClickListener(
            DialogOpenClickListener(
                this
            )
        )
        tabNames.addAll(
            resources.getStringArray(R.array.stories_tab)
        )
        // The listener is attached above, so when the stored value is true the switch changes
        // state here and that listener is invoked.
        binding!!.narrationSetting.swtNarrationInLoop.isChecked =
            AppPreferences.preferences.getBoolean(
                "loop_narration",
                false
            )
        // Uses the callback and tabNames set above, so both steps must come first.
        tabListAdapter = TagAdapter(tabNames, callback, false)
        binding!!.rvTabList.adapter = tabListAdapter
        binding!!.rvStoryList.layoutManager = layoutManager
        storiesAdapter = StoriesAdapter(requireContext(), this)
        binding!!.rvStoryList.let {
            // Without an item animator, the range-change notifications rebind rows in place
            // without a change animation.
            it.itemAnimator = null
            it.adapter = storiesAdapter
            // The pixel value is computed once and captured by the decoration below.
            val dp = DensityUtils.dpToPx(16)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Views without an adapter position, such as rows being removed, get no
                    // offsets.
                    if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
                    // The top, left and right offsets are 16dp each and the bottom is left at 0,
                    // so the space between rows comes from each row's top offset.
                    outRect.top = dp
                    outRect.left = dp
                    outRect.right = dp
                }
            })
        }

        updateSpeedLabel()
        // Registered last, so by the time events arrive the adapters and the sheet are already
        // set.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "mini_player_closed" -> {
                refreshVisibleItems()
                // The narration sheet holds the playing story's settings: it goes with the story.
                narrationBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            }

            "story_ended" -> {
                val adapter = storiesAdapter
                // The ended story is unmarked wherever it is listed, shown or filtered away.
                adapter.allStories.filter { it.isSelected }.forEach { it.isSelected = false }
                // A full notify is used because deselected stories may sit at any position,
                // including ones not shown.
                adapter.notifyDataSetChanged()
                narrationBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    fun updateSpeedLabel() {
        // Defaults to 1f when no speed is stored. Float formatting gives "1.0x" for that default
        // and "1.5x" for 1.5.
        val speed =
            AppPreferences.preferences.getFloat("narration_speed", 1f)
        binding!!.narrationSetting.tvSelectedNarrationSpeed.text = "${speed}x";
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
