package app.dialog

import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameTagCoroutine(private val owner: RenameTagDialog) {

    /**
     * The update runs in the caller's context; execute returns only after the Main continuation
     * finishes.
     */
    suspend fun execute() {
        IxsaVexDatabase.getInstance(owner.context).soundDao
            .updateMixesTag(owner.etName.text.toString(), owner.tag)
        withContext(Dispatchers.Main) {
            RenameTagContinuation(owner).execute(this)
        }
    }
}
