package app.dialog

import app.ixsavex.model.MixesTag
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class CreateFolderCoroutine(private val owner: CreateNewFolderDialog) {

    /**
     * Inserts a tag named from etName as typed, empty text included, then runs the continuation on
     * Main in the given scope.
     */
    suspend fun execute(
        scope: CoroutineScope,
    ) {
        val tag = MixesTag().apply {
            this.tag = owner.etName.text.toString()
        }
        IxsaVexDatabase.getInstance(owner.context).soundDao.insertMixesTag(tag)
        // With no deferreds passed, this returns at once.
        awaitAll<Unit>()
        scope.launch(Dispatchers.Main) {
            CreateNewFolderCoroutine(owner).execute(this)
        }
    }
}
