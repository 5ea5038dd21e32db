/*
 * Shows the saved mixes in a list under a horizontal strip of tabs, and keeps both in step with
 * the database and with string events from EventBus. onCreateView builds the binding from required
 * child views. onViewCreated wires the adapters and listeners and then registers for events, and
 * onDestroyView unregisters, drops the binding and cancels the fragment's scope. The tabs list is
 * shared with the strip's adapter: loadTabs refills it in place, and strip position i shows tabs[i
 * - 1], since position 0 is the search tab.
 */
package app.ixsavex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.binding.FragmentMixesBinding
import app.ixsavex.adapter.MixesAdapter
import app.ixsavex.adapter.TagAdapter
import app.ixsavex.custom.SMButton
import app.dialog.CreateFolderDialog
import app.ixsavex.utils.showKeyboard
import app.ixsavex.roomDB.IxsaVexDatabase
import app.ixsavex.utils.SMConst
import app.listeners.MixesEventHandler
import app.listeners.MixesSearchWatcher
import app.listeners.SpacingItemDecoration
import app.listeners.SwitchToSoundListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.coroutines.CoroutineContext

class MixesFragment : Fragment(), CoroutineScope {

    /**
     * Strip position of the active tab. It starts at 1, "All", so a fresh view is unfiltered, and
     * tapping "+ New Folder" leaves it unchanged.
     */
    private var selectedTab = 1
    @JvmField
    var binding: FragmentMixesBinding? = null
    /**
     * The same list object is handed to TagAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    @JvmField
    val tabs = ArrayList<String>()
    /** Set in the autoplay chooser (AutoPlayActivity): rows tick the autoplay mix, and the new-folder tab is left out. */
    @JvmField
    var pickMode = false

    lateinit var mixesAdapter: MixesAdapter
    lateinit var tabListAdapter: TagAdapter
    /**
     * Backs coroutineContext, so coroutines launched on this fragment run on the main thread under
     * MainScope's SupervisorJob until onDestroyView cancels it.
     */
    private val scope: CoroutineScope = MainScope()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mixes, container, false)

        // Every child view is required; the first one missing is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnCreateMix = view.findViewById<SMButton>(R.id.btnCreateMix) ?: missingView(R.id.btnCreateMix)
        val etSearch = view.findViewById<EditText>(R.id.etSearch) ?: missingView(R.id.etSearch)
        val grEmptyMix = view.findViewById<Group>(R.id.gr_empty_mix) ?: missingView(R.id.gr_empty_mix)
        val grSearch = view.findViewById<Group>(R.id.gr_search) ?: missingView(R.id.gr_search)
        val icSilent = view.findViewById<AppCompatImageView>(R.id.ic_silent) ?: missingView(R.id.ic_silent)
        val ivCloseSearchBox = view.findViewById<AppCompatImageView>(R.id.ivCloseSearchBox)
            ?: missingView(R.id.ivCloseSearchBox)
        val ivSearch = view.findViewById<AppCompatImageView>(R.id.iv_search) ?: missingView(R.id.iv_search)
        val rvMixesList = view.findViewById<RecyclerView>(R.id.rvMixesList) ?: missingView(R.id.rvMixesList)
        val rvTabList = view.findViewById<RecyclerView>(R.id.rvTabList) ?: missingView(R.id.rvTabList)
        val tvMixes = view.findViewById<TextView>(R.id.tvMixes) ?: missingView(R.id.tvMixes)
        val tvSilentHere = view.findViewById<AppCompatTextView>(R.id.tv_silent_here)
            ?: missingView(R.id.tv_silent_here)

        // The layout's root must be a ConstraintLayout; any other root type fails this cast with
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = FragmentMixesBinding(
            root, btnCreateMix, etSearch, grEmptyMix, grSearch, icSilent,
            ivCloseSearchBox, ivSearch, rvMixesList, rvTabList, tvMixes, tvSilentHere
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration is paired per view, because onViewCreated registers again for the next view
        // and EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this)
        binding = null
        // Cancels the MainScope behind coroutineContext. The coroutines started in loadTabs use
        // their own scopes, so this does not stop them.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            pickMode = getBoolean(SMConst.ARG_SHOW_SILENT_HERE, false)
            if (pickMode) binding!!.tvMixes.visibility = View.GONE
        }

        // With no animator, reloads redraw rows directly instead of running the default change
        // animations.
        binding!!.rvMixesList.itemAnimator = null
        mixesAdapter = MixesAdapter(requireContext(), this).also {
            binding!!.rvMixesList.adapter = it
        }
        // loadTabs posts its work to the main thread, which is still inside this method, so
        // tabListAdapter is assigned before that work runs.
        loadTabs()
        binding!!.rvTabList.adapter =
            TagAdapter(tabs, onTabSelected, true).also { tabListAdapter = it }
        binding!!.ivCloseSearchBox.setOnClickListener(SearchCloseClickListener(this))

        binding!!.rvMixesList.addItemDecoration(SpacingItemDecoration())

        binding!!.btnCreateMix.setOnClickListener(SwitchToSoundListener(this))
        binding!!.etSearch.addTextChangedListener(MixesSearchWatcher(this))
        // Registered last, so both lateinit adapters and the binding are already set when the
        // first event reaches onEvent.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: String) {
        // With a plain @Subscribe, EventBus calls this on the posting thread, and unknown strings
        // do nothing. mixes_updated maps the strip position back to tabs, so position 3 reloads
        // with tabs[2].
        when (event) {
            "mixes_inserted",
            "mixes_removed" ->
                mixesAdapter.loadMixes("")
            "mixes_tag_renamed" -> {
                // loadTabs dispatches its refill through the main queue, so the tabs are rebuilt
                // after this handler returns, while the selection reset below takes effect at
                // once.
                loadTabs()
                // Renaming or deleting a folder changes its mixes too, so they are reloaded and the
                // list shows "All" again.
                selectedTab = 1
                tabListAdapter.selectedIndex = 1
                mixesAdapter.loadMixes("")
            }
            "mixes_updated" ->
                mixesAdapter.loadMixes(tabs[tabListAdapter.selectedIndex - 1])
        }
    }

    // Tab 0 opens the search box, tab 1 shows all mixes, the rest filter by folder or create one
    private val onTabSelected: (Int, String) -> Unit = { index: Int, tag: String ->
        if (index != 0 && selectedTab == index) {
        } else {
            // A tap on the already active tab is ignored unless it is the search tab. Any other
            // tap first resets the list to its top.
            binding!!.rvMixesList.scrollToPosition(0)
            // The strip scrolls one past the tapped tab in the direction of travel so its
            // neighbour shows. From position 2, tapping 4 scrolls to 5, tapping 1 scrolls to 0,
            // and tapping search (0) does not scroll.
            if (index > selectedTab) {
                binding!!.rvTabList.smoothScrollToPosition(index + 1)
            } else if (index > 0) {
                binding!!.rvTabList.smoothScrollToPosition(index - 1)
            }
            when (index) {
                0 -> {
                    binding!!.grSearch.visibility = View.VISIBLE
                    binding!!.etSearch.showKeyboard()
                    binding!!.rvTabList.visibility = View.INVISIBLE
                    // With selectedTab at 0, a later tap on any other tab is never ignored as a
                    // repeat.
                    selectedTab = index
                }
                1 -> {
                    mixesAdapter.getMixesFilter().filter("")
                    selectedTab = index
                }
                else -> {
                    // This tab opens the folder dialog without filtering or changing selectedTab,
                    // so the previous tab's filter stays in place.
                    if (tag.equals("+ New Folder", ignoreCase = true)) {
                        CreateFolderDialog(requireContext(), MixesEventHandler(this))
                    } else {
                        mixesAdapter.getMixesFilter().filterByTag(tag)
                        selectedTab = index
                    }
                }
            }
        }
    }

    fun loadTabs() {
        // The tabs are refilled on the main thread, where the strip reads them (the database
        // allows main-thread queries), so no layout of the strip falls between clear and notify.
        CoroutineScope(Dispatchers.Main).launch {
            // With stored tags Rain and Sleep, the list becomes All, Rain, Sleep, + New Folder,
            // shown at strip positions 1 to 4. In pick mode the last entry is left out.
            tabs.clear()
            tabs.add("All")
            IxsaVexDatabase.getInstance(requireContext())
                .soundDao
                .allTags
                .forEach {
                    tabs.add(it.tag)
                }

            joinAll()
            if (!pickMode) {
                // Main.immediate runs it here, so it is added before the notify below.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    tabs.add("+ New Folder")
                }
            }
            // The coroutine is already on Main, so this runs the notify without a new dispatch,
            // after every add above.
            withContext(Dispatchers.Main) {
                tabListAdapter.notifyDataSetChanged()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object
}
