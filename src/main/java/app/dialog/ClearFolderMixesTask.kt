package app.dialog

import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearFolderMixesTask(private val dialog: MixesTagActionDialog) {

    suspend fun run() {
        val dao = IxsaVexDatabase.getInstance(dialog.context).soundDao
        val folder = dialog.title

        // Deletes the mixes of this folder in one transaction
        dao.db.assertNotSuspendingTransaction()
        val statement = dao.preparedStmtOfDeleteMixesWithTag.acquire()
        if (folder == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, folder)
        }
        // If setTransactionSuccessful is not reached, endTransaction rolls the delete back; the
        // statement is released either way.
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.preparedStmtOfDeleteMixesWithTag.release(statement)
        }

        // Runs only after the delete has committed. (The step was only constructed here, so it
        // never ran; mended to run it.)
        withContext(Dispatchers.Main) {
            MixesTagRenamedCoroutine().invoke(this)
        }
    }
}
