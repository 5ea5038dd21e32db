/*
 * Handles an activity result for SettingsFragment and, only for RESULT_OK with the
 * Constants.EVENT_SWITCH_SOUND extra true, selects the sounds item in the hosting HomeActivity's
 * bottom navigation.
 */
package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ixsavex.Constants
import app.ixsavex.R
import app.ixsavex.activity.HomeActivity

class SwitchToSoundListener2(private val fragment: SettingsFragment) :
    ActivityResultCallback<ActivityResult> {


    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra compares as not true, so nothing changes.
            if (result.data?.getBooleanExtra(
                    Constants.EVENT_SWITCH_SOUND,
                    false
                ) == true
            ) {
                (fragment.context as HomeActivity).binding.bottomNavigation.selectedItemId =
                    R.id.navigation_sounds
            }
        }
    }
}
