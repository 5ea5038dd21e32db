package app.dialog

import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class RenameMixesCoroutine(private val owner: RenameMixesDialog) {

    suspend fun execute(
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
            RenameMixesContinuation(owner).execute(this)
        }
    }
}
