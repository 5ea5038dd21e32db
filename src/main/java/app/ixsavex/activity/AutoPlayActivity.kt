/*
 * Hosts one MixesFragment in a frame layout and wires the OK button to ResultOkClickListener. The
 * fragment is added after setContentView, because its container id comes from the inflated
 * binding.
 */
package app.ixsavex.activity

import android.os.Bundle
import app.ixsavex.binding.FrameLayoutBinding
import app.ixsavex.fragment.MixesFragment
import app.ixsavex.immersive.BaseActivity
import app.ixsavex.listeners.ResultOkClickListener
import app.ixsavex.utils.SMConst

/**
 * Chooses the saved mix to autoplay: the saved mixes are listed (a tap marks the autoplay mix,
 * see AutoplayClickListener) and the OK button returns RESULT_OK to Settings.
 */
class AutoPlayActivity : BaseActivity() {

    lateinit var binding: FrameLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pick mode: a row ticks the autoplay mix (AutoplayClickListener) instead of playing it.
        val mixesFragment = MixesFragment().apply {
            arguments = Bundle().apply { putBoolean(SMConst.ARG_SHOW_SILENT_HERE, true) }
        }
        // commit() is asynchronous, so the fragment's views appear after onCreate returns, not
        // during it.
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, mixesFragment)
            .commit()
        binding.btnOk.setOnClickListener(ResultOkClickListener(this))
    }
}
