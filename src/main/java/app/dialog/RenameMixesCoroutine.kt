package app.dialog

import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Launched from Java (RenameConfirmClickListener) as the coroutine's block.
class RenameMixesCoroutine(private val owner: RenameMixesDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Renames the owner's own object before inserting it, so the dialog keeps the new name
        // too.
        owner.mixes.name = owner.etName.text.toString()
        IxsaVexDatabase.getInstance(owner.context).soundDao.insertMixes(
            owner.mixes
        )
        // With no deferreds passed, this returns at once.
        awaitAll<Unit>()
        scope.launch(Dispatchers.Main) {
            // RenameMixesContinuation is a Java SuspendLambda, so it is handed this continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { RenameMixesContinuation(owner, null).invoke(this, it) }
        }
    }
}
