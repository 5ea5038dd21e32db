package app.ixsavex.activity

import android.os.Bundle
import app.ixsavex.binding.FrameLayoutBinding
import app.ixsavex.fragment.MixesFragment
import app.ixsavex.immersive.BaseActivity
import app.ixsavex.listeners.ResultOkClickListener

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

        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, MixesFragment())
            .commit()
        binding.btnOk.setOnClickListener(ResultOkClickListener(this))
    }
}
