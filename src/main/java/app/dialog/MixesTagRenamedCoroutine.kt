/*
 * Posts the plain string event on the default EventBus; the scope argument is unused, and each
 * subscriber's thread mode decides where it runs.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * Main-thread step after a folder is deleted: MixesFragment reloads its folder tabs on
 * "mixes_tag_renamed".
 */
class MixesTagRenamedCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.getDefault().post("mixes_tag_renamed")
    }
}
