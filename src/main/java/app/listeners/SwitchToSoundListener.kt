/*
 * Switches to sounds in whichever host holds the mixes fragment: HomeActivity selects its sounds
 * tab, and AutoPlayActivity finishes with RESULT_OK and the EVENT_SWITCH_SOUND extra set to true.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ixsavex.Constants
import app.ixsavex.R
import app.ixsavex.activity.AutoPlayActivity
import app.ixsavex.activity.HomeActivity
import app.ixsavex.fragment.MixesFragment

class SwitchToSoundListener(val fragment: MixesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other context, null included, matches no branch, so the tap does nothing.
        when (val activity = fragment.context) {
            is HomeActivity -> {
                activity.binding.bottomNavigation.selectedItemId = R.id.navigation_sounds
            }

            is AutoPlayActivity -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra(Constants.EVENT_SWITCH_SOUND, true) })
                activity.finish()
            }
        }
    }
}
