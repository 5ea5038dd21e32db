/*
 * Shows a preview of one Sound or Story, read from the fragment arguments under "extra_data".
 * onCreateView inflates the layout and builds a PreviewFragmentBinding from its required views.
 * onViewCreated gives that binding to a PreviewAdapter for the narrators list, sets the adapter's
 * mode and current item, chooses between the Play button and the Stop/Restart pair, and fills in
 * the texts, gradient and tag. The binding exists only from onCreateView to onDestroyView. In
 * onDestroyView the list's adapter is detached before the binding is cleared. Any other argument
 * type leaves the inflated views unchanged except for the close button.
 */
package app.ixsavex.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ixsavex.R
import app.ixsavex.adapter.PreviewAdapter
import app.ixsavex.binding.PreviewFragmentBinding
import app.listeners.BackClickListener2
import app.ixsavex.model.Sound
import app.ixsavex.model.Story

class SoundOrStoryDetailsFragment : Fragment() {
    /**
     * Non-null only while the view exists; every !! in onViewCreated depends on onCreateView
     * having set it first.
     */
    private var binding: PreviewFragmentBinding? = null
    private lateinit var previewAdapter: PreviewAdapter
    private var extraData: Any? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater parameter is not used: the layout is inflated through the fragment's
        // context and cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.fragment_sound_story_details, container, false) as ConstraintLayout

        // Fails with the resource name of the first view the layout lacks
        fun <T : View> findRequiredView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Views are passed by position, so this order must match the binding constructor's
        // parameter order.
        binding = PreviewFragmentBinding(
            root,
            findRequiredView(R.id.bottom_sheet),
            findRequiredView(R.id.btn_close),
            findRequiredView(R.id.btnPlay),
            findRequiredView(R.id.btnRestart),
            findRequiredView(R.id.btnStop),
            findRequiredView(R.id.gradient_view_bg),
            findRequiredView(R.id.iv_tag_icon),
            findRequiredView(R.id.rv_narrators),
            findRequiredView(R.id.shadow_bg),
            findRequiredView(R.id.tv_about),
            findRequiredView(R.id.tv_about_header),
            findRequiredView(R.id.tv_duration),
            findRequiredView(R.id.tv_preview_header),
            findRequiredView(R.id.tv_tag),
            findRequiredView(R.id.tv_title),
            findRequiredView(R.id.v_tag_bg)
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter was given the binding, so it is detached from the list before the binding
        // reference is dropped.
        binding!!.rvNarrators.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        extraData = arguments?.get("extra_data")
        // The adapter receives the whole binding as well as the context.
        previewAdapter = PreviewAdapter(requireContext(), binding!!)
        binding!!.rvNarrators.adapter = previewAdapter

        when (val item = extraData) {
            is Sound -> {
                previewAdapter?.apply {
                    isSoundMode = true
                    currentItem = item

                    // A sound that is already selected shows Stop and Restart in place of Play;
                    // otherwise only the Play label is set.
                    if (item.isSelected) {
                        binding?.btnStop?.visibility = View.VISIBLE
                        binding?.btnRestart?.visibility = View.VISIBLE
                        binding?.btnPlay?.visibility = View.GONE
                    } else {
                        // This marks the first variation as selected without looking for an
                        // existing selection; with no variations, the Play text keeps its layout
                        // value.
                        val preSelectedVariation = item.variations.firstOrNull()?.also { it.isSelected = true }
                        if (preSelectedVariation != null) {
                            binding?.btnPlay?.text = String.format("Play %s", preSelectedVariation.name)
                        }
                        // This assignment runs last, so for a cycling sound the sound's own name
                        // replaces the variation name on the Play button.
                        if (item.cycle) binding?.btnPlay?.text = String.format("Play %s", item.name)
                    }

                    // A full refresh lets the list show the new mode, item and selected variation.
                    notifyDataSetChanged()
                }
                binding!!.apply {
                    // A missing first colour falls back to white and a missing second colour to
                    // black, so colors = ["#112233"] gives a gradient from #112233 to black; a
                    // malformed string makes parseColor throw IllegalArgumentException.
                    gradientViewBg.applyGradient(
                        Color.parseColor(item.colors.ifEmpty { listOf("#ffffff") }[0]),
                        Color.parseColor(item.colors.getOrElse(1) { "#000000" })
                    )

                    ivTagIcon.setImageResource(R.drawable.ic_sound)
                    // An empty tag list shows an empty tag.
                    tvTag.text = item.tags.ifEmpty { listOf("") }[0]
                    tvTitle.text = item.name
                    tvAbout.text = item.description
                    tvPreviewHeader.text = "SOUNDSCAPES"
                }
            }
            is Story -> {
                previewAdapter?.apply {
                    isSoundMode = false
                    currentItem = item

                    // Unlike sounds, a story keeps any variation that is already selected and
                    // picks the first one only when none is selected.
                    if (!item.isSelected) {
                        val selected = item.variations.find { it.isSelected }
                        if (selected != null) {
                            binding?.btnPlay?.text = String.format("Play %s", selected.name)
                        } else item.variations.firstOrNull()?.let {
                            it.isSelected = true
                            binding?.btnPlay?.text = String.format("Play %s", it.name)
                        }
                    } else {
                        binding?.btnStop?.visibility = View.VISIBLE
                        binding?.btnRestart?.visibility = View.VISIBLE
                        binding?.btnPlay?.visibility = View.GONE
                    }

                    notifyDataSetChanged()
                }

                binding!!.apply {
                    gradientViewBg.applyGradient(
                        Color.parseColor(item.colors.ifEmpty { listOf("#ffffff") }[0]),
                        Color.parseColor(item.colors.getOrElse(1) { "#000000" })
                    )

                    ivTagIcon.setImageResource(R.drawable.ic_stories)
                    tvTag.text = item.tags.ifEmpty { listOf("") }[0]
                    tvTitle.text = item.name
                    tvAbout.text = item.description
                    // Only stories set the duration; for sounds, tvDuration keeps its layout text.
                    tvDuration.text = item.duration
                    tvPreviewHeader.text = "SELECT NARRATOR"
                }
            }
        }
        binding!!.btnClose.setOnClickListener(BackClickListener2(this))
    }
}
