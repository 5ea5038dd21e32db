/*
 * Casts the dialog's context to HomeActivity and hands it the chosen mix; any other context makes
 * the cast throw ClassCastException. The scope argument is unused.
 */
package app.dialog

import app.ixsavex.activity.HomeActivity
import app.ixsavex.model.Mixes
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step of RandomMixLoader: plays the mix it picked. The dialog's context must be the
 * HomeActivity, as for every dialog shown from the Mixes tab.
 */
class OpenMixCoroutine(private val dialog: MixesTagActionDialog, private val mix: Mixes) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (dialog.context as HomeActivity).applyMix(mix)
    }
}
