/*
 * Shows a mix's sounds in a two-column grid and forwards play/pause, restart and stop taps to the
 * host HomeActivity. onCreateView builds the binding by hand. onViewCreated then reads the
 * optional Mixes argument, sets the Save button and the grid, copies the host's play state and
 * hides the narration sheet before attaching listeners. The public fields and the show and update
 * methods are handed, through this fragment, to separate listener classes. Because binding is
 * cleared in onDestroyView, every binding!! access here is valid only while the view exists.
 */
package app.ixsavex.listeners

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.activity.HomeActivity
import app.ixsavex.adapter.SoundListAdapter
import app.ixsavex.binding.NarrationSettingsBinding
import app.ixsavex.binding.FragmentNowPlayingBinding
import app.ixsavex.model.Mixes
import app.ixsavex.model.Sound
import app.ixsavex.model.Story
import app.ixsavex.utils.AppPreferences
import app.ixsavex.utils.DensityUtils
import app.listeners.LoopNarrationListener
import app.listeners.MixDetailsClickListener
import app.listeners.MixDetailsNameWatcher
import app.listeners.MixDetailsScrollListener
import app.listeners.SaveMixClickListener
import app.listeners.SoundSpanSizeLookup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Also serves as the click listener for the eight transport views, which come in icon and text
 * pairs that share one action.
 */
class MixDetailsFragment : Fragment(), View.OnClickListener {

    /**
     * Null when no "extra_data" argument was given, which marks an unsaved mix; restart then
     * replays the adapter's items one by one instead of calling applyMix.
     */
    @JvmField
    var mixes: Mixes? = null
    /**
     * Assigned only when every required view is found, and reset to null when the view is
     * destroyed.
     */
    @JvmField
    var binding: FragmentNowPlayingBinding? = null
    /**
     * Set in onViewCreated before SpacingDecoration is added, so getItemOffsets can read it
     * without hitting an uninitialized lateinit.
     */
    lateinit var adapter: SoundListAdapter
    /**
     * Kept as a field because SpacingDecoration asks its span lookup for each item's column.
     */
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Starts hidden; the settings sheet holds the loop switch and the speed row.
     */
    lateinit var narrationBottomSheet: BottomSheetBehavior<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_now_playing, container, false)
        // Looks up every required view; the first one missing is reported by its id
        var id = R.id.bg
        val bg = view.findViewById<View>(R.id.bg)
        if (bg != null) {
            id = R.id.btnClose
            val btnClose = view.findViewById<AppCompatImageView>(R.id.btnClose)
            if (btnClose != null) {
                id = R.id.btnPlayPause
                val btnPlayPause = view.findViewById<AppCompatImageView>(R.id.btnPlayPause)
                if (btnPlayPause != null) {
                    id = R.id.btnRestart
                    val btnRestart = view.findViewById<AppCompatImageView>(R.id.btnRestart)
                    if (btnRestart != null) {
                        id = R.id.btnSave
                        val btnSave = view.findViewById<AppCompatTextView>(R.id.btnSave)
                        if (btnSave != null) {
                            id = R.id.btnStop
                            val btnStop = view.findViewById<AppCompatImageView>(R.id.btnStop)
                            if (btnStop != null) {
                                id = R.id.btnTimer
                                val btnTimer = view.findViewById<AppCompatImageView>(R.id.btnTimer)
                                if (btnTimer != null) {
                                    id = R.id.etName
                                    val etName = view.findViewById<AppCompatEditText>(R.id.etName)
                                    if (etName != null) {
                                        id = R.id.narrationSetting
                                        val narrationSettingView = view.findViewById<View>(R.id.narrationSetting)
                                        if (narrationSettingView != null) {
                                            // The included settings layout gets its own binding,
                                            // which is exposed as binding.narrationSetting.
                                            val narrationSetting = NarrationSettingsBinding.bind(narrationSettingView)
                                            id = R.id.rvNowPlayingList
                                            val rvNowPlayingList = view.findViewById<RecyclerView>(R.id.rvNowPlayingList)
                                            if (rvNowPlayingList != null) {
                                                id = R.id.txtPlayPause
                                                val txtPlayPause = view.findViewById<AppCompatTextView>(R.id.txtPlayPause)
                                                if (txtPlayPause != null) {
                                                    id = R.id.txtRestart
                                                    val txtRestart = view.findViewById<AppCompatTextView>(R.id.txtRestart)
                                                    if (txtRestart != null) {
                                                        id = R.id.txtStop
                                                        val txtStop = view.findViewById<AppCompatTextView>(R.id.txtStop)
                                                        if (txtStop != null) {
                                                            id = R.id.txtTimer
                                                            val txtTimer = view.findViewById<AppCompatTextView>(R.id.txtTimer)
                                                            if (txtTimer != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // with another root type throws ClassCastException
                                                                // here.
                                                                binding = FragmentNowPlayingBinding(
                                                                    view as ConstraintLayout,
                                                                    bg, btnClose, btnPlayPause, btnRestart, btnSave, btnStop, btnTimer,
                                                                    etName, narrationSetting, rvNowPlayingList, txtPlayPause, txtRestart, txtStop, txtTimer
                                                                )
                                                                return binding!!.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id, so a missing
        // etName is reported by the name of R.id.etName.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any binding!! access after this, for example from a late
        // callback, throws NullPointerException.
        binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // A present mix fills the name field and shows Save as already saved, while a new one
        // leaves Save enabled. The name is set before MixDetailsNameWatcher is attached, so
        // restoring it does not reach that watcher.
        mixes = arguments?.getParcelable<Mixes>("extra_data")
        if (mixes == null) {
            showSaveButton()
        } else {
            binding!!.etName.setText(mixes!!.name)
            showSavedState()
        }
        // Two spans per row; SoundSpanSizeLookup, set further down, decides how many of them each
        // item takes.
        layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.rvNowPlayingList.setLayoutManager(layoutManager)
        adapter = SoundListAdapter(requireContext(), this)
        binding!!.rvNowPlayingList.setAdapter(adapter)
        // 16 dp converted to pixels, so the gap stays the same physical size on every screen
        // density.
        val spacing = DensityUtils.dpToPx(16) // spacing between items
        binding!!.rvNowPlayingList.addItemDecoration(SpacingDecoration(spacing))
        // Mirrors the host's button: a selected host shows the play icon with "Play", otherwise
        // the pause icon with "Pause". The cast throws ClassCastException if the host is not
        // HomeActivity.
        if ((context as HomeActivity).binding.ivPlayPause.isSelected()) {
            binding!!.btnPlayPause.setSelected(true)
            binding!!.btnPlayPause.setImageResource(R.drawable.ic_play)
            binding!!.txtPlayPause.setText("Play")
        } else {
            binding!!.btnPlayPause.setSelected(false)
            binding!!.btnPlayPause.setImageResource(R.drawable.ic_pause)
            binding!!.txtPlayPause.setText("Pause")
        }
        // BottomSheetBehavior.from throws if the settings root is not a child of a
        // CoordinatorLayout with a bottom sheet behavior.
        narrationBottomSheet =
            BottomSheetBehavior.from(binding!!.narrationSetting.root)
        narrationBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        // The switch is set from the stored preference before its listener is attached below, so
        // restoring the saved value does not fire LoopNarrationListener.
        binding!!.narrationSetting.swtNarrationInLoop.setChecked(
            AppPreferences.preferences.getBoolean("loop_narration", false)
        )
        // Shows the stored narration speed when the screen opens.
        updateSpeedLabel()

        // Each of these listeners is given this fragment, so it can reach binding, adapter and the
        // state methods.
        binding!!.btnSave.setOnClickListener(SaveMixClickListener(this))
        binding!!.btnClose.setOnClickListener(BackClickListener(this))
        binding!!.etName.addTextChangedListener(MixDetailsNameWatcher(this))
        binding!!.rvNowPlayingList.addOnScrollListener(MixDetailsScrollListener(this))
        layoutManager.spanSizeLookup = SoundSpanSizeLookup(this)
        binding!!.narrationSetting.swtNarrationInLoop.setOnCheckedChangeListener(LoopNarrationListener.instance)
        binding!!.narrationSetting.llNarrationSpeed.setOnClickListener(MixDetailsClickListener(this))

        // Both views of each pair go to onClick, where their ids are matched together.
        binding!!.btnStop.setOnClickListener(this)
        binding!!.txtStop.setOnClickListener(this)
        binding!!.btnPlayPause.setOnClickListener(this)
        binding!!.txtPlayPause.setOnClickListener(this)
        binding!!.btnRestart.setOnClickListener(this)
        binding!!.txtRestart.setOnClickListener(this)
        binding!!.btnTimer.setOnClickListener(this)
        binding!!.txtTimer.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.btnPlayPause, R.id.txtPlayPause -> {
                // The icon is toggled whichever of the two was tapped, and the label follows its
                // new state. The host's own button is then clicked so it drives playback.
                binding!!.btnPlayPause.setSelected(!binding!!.btnPlayPause.isSelected())
                // The new selected state follows the same mapping as in onViewCreated: selected
                // shows play, unselected shows pause.
                if (binding!!.btnPlayPause.isSelected()) {
                    binding!!.btnPlayPause.setImageResource(R.drawable.ic_play)
                    binding!!.txtPlayPause.setText("Play")
                } else {
                    binding!!.btnPlayPause.setImageResource(R.drawable.ic_pause)
                    binding!!.txtPlayPause.setText("Pause")
                }
                (context as HomeActivity).binding.ivPlayPause.callOnClick()
            }
            // Restart on an unsaved mix first closes the host's player, then walks the adapter in
            // order, playing each Story and queueing each Sound; items of any other type are
            // skipped. A saved mix is handed whole to applyMix.
            R.id.btnRestart, R.id.txtRestart -> {
                if (mixes == null){
                    (context as HomeActivity).binding.ivClose.callOnClick()
                    for (item in adapter.items){
                        if (item is Story){
                            (context as HomeActivity).playStory(item)
                        }
                        if (item is Sound){
                            (context as HomeActivity).queueSound(item)
                        }
                    }
                }
                else {
                    (context as HomeActivity).applyMix(mixes!!)
                }
            }
            // Closes the host's player, then clicks this screen's own close button so
            // BackClickListener runs as if the user had tapped it.
            R.id.btnStop, R.id.txtStop -> {
                (context as HomeActivity).binding.ivClose.callOnClick()
                binding!!.btnClose.callOnClick()
            }
        }
    }

    /**
     * Declared inner so it can read the fragment's adapter and layoutManager.
     */
    inner class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            // Skips views that have no layout position, and positions beyond the adapter's current
            // count, leaving their offsets at zero.
            if (position == RecyclerView.NO_POSITION) return
            if (position >= adapter.itemCount) return
            // Every item gets the full gap above and on both sides, and none below. If dpToPx(16)
            // returns 48, a type 1 item in column 0 gets left 48 and right 24, and its neighbour
            // in column 1 gets left 24 and right 48. The space between the columns is then 24 + 24
            // = 48, matching the outer edges.
            outRect.top = spacing
            outRect.left = spacing
            outRect.right = spacing
            // Items of view type 1 share a row: halve the gap toward the neighbouring column
            if (adapter.getItemViewType(position) == 1) {
                // With two spans the index is 0 or 1 for items one span wide; any other value
                // leaves both sides at full spacing.
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)
                when (spanIndex) {
                    0 -> outRect.right = spacing / 2
                    1 -> outRect.left = spacing / 2
                }
            }
        }
    }

    /**
     * Shows the saved label in dimmed white and disables the button, so the same mix cannot be
     * saved twice from here.
     */
    fun showSavedState() {
        binding!!.btnSave.setText(requireContext().getString(R.string.saved))
        binding!!.btnSave.setTextColor(requireContext().getColor(R.color.whiteAlpha30))
        binding!!.btnSave.setEnabled(false)
    }

    /**
     * Restores the enabled Save label in full white; onViewCreated calls it when no mix argument
     * is given.
     */
    fun showSaveButton() {
        binding!!.btnSave.setText(requireContext().getString(R.string.save))
        binding!!.btnSave.setTextColor(requireContext().getColor(R.color.white))
        binding!!.btnSave.setEnabled(true)
    }

    /**
     * Falls back to 1 when the preference is absent. The "%sx" format prints the float's default
     * text, so 1.0 shows as "1.0x" and 1.5 as "1.5x".
     */
    fun updateSpeedLabel() {
        val speed = AppPreferences.preferences.getFloat("narration_speed", 1f)
        binding!!.narrationSetting.tvSelectedNarrationSpeed.setText(String.format("%sx", speed))
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
