/*
 * Saves the mix on the details screen. An empty name only brings up the keyboard on the field.
 * Otherwise the name is set on the fragment's mix, which is created first if absent, and
 * HomeActivity saves it before the keyboard is hidden and the saved state shown.
 */
package app.listeners

import android.view.View
import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Mixes
import app.ixsavex.utils.showKeyboard
import app.ixsavex.listeners.MixDetailsFragment
import app.ixsavex.utils.NetworkUtils

class SaveMixClickListener(val fragment: MixDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        val binding = fragment.binding

        val name = binding!!.etName.text?.toString()
        if (name.isNullOrEmpty()) {
            binding.etName.showKeyboard()
        } else {
            // The as cast throws ClassCastException if the fragment is hosted by anything other
            // than HomeActivity.
            val homeActivity = fragment.context as HomeActivity
            if (fragment.mixes == null) {
                fragment.mixes = Mixes()
            }
            fragment.mixes!!.name = binding.etName.text.toString()
            homeActivity.saveMix(fragment.mixes!!)
            NetworkUtils.hideKeyboard(binding.etName)
            binding.etName.clearFocus()
            fragment.showSavedState()
        }
    }
}
