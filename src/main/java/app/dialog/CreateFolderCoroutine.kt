package app.dialog

import app.ixsavex.model.MixesTag
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Launched from Java (FolderCreateClickListener) as the coroutine's block.
class CreateFolderCoroutine(private val owner: CreateFolderDialog) : suspend (CoroutineScope) -> Unit {

    /**
     * Inserts a tag named from etName as typed, empty text included, then runs the continuation on
     * Main in the given scope.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        val tag = MixesTag().apply {
            this.tag = owner.etName.text.toString()
        }
        IxsaVexDatabase.getInstance(owner.context).soundDao.insertMixesTag(tag)
        // With no deferreds passed, this returns at once.
        awaitAll<Unit>()
        scope.launch(Dispatchers.Main) {
            // CreateNewFolderCoroutine is a Java SuspendLambda, so it is handed this continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { CreateNewFolderCoroutine(owner, null).invoke(this, it) }
        }
    }
}
