package app.dialog

import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Launched from Java (RenameFolderClickListener) as the coroutine's block.
class RenameTagCoroutine(private val owner: RenameFolderDialog) : suspend (CoroutineScope) -> Unit {

    /**
     * The update runs in the caller's context; invoke returns only after the Main continuation
     * finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        IxsaVexDatabase.getInstance(owner.context).soundDao
            .updateMixesTag(owner.etName.text.toString(), owner.tag)
        withContext(Dispatchers.Main) {
            // RenameTagContinuation is a Java SuspendLambda, so it is handed this continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { RenameTagContinuation(owner, null).invoke(this, it) }
        }
    }
}
