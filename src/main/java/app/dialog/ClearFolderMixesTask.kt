package app.dialog

import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearFolderMixesTask(private val dialog: MixesTagActionDialog) {

    suspend fun run() {
        val dao = IxsaVexDatabase.getInstance(dialog.context).soundDao
        val folder = dialog.title

        // Deletes the mixes of this folder, then the folder itself, in one transaction
        dao.db.assertNotSuspendingTransaction()
        val statement = dao.preparedStmtOfDeleteMixesWithTag.acquire()
        val tagStatement = dao.deleteTagStatement.acquire()
        if (folder == null) {
            statement.bindNull(1)
            tagStatement.bindNull(1)
        } else {
            statement.bindString(1, folder)
            tagStatement.bindString(1, folder)
        }
        // If setTransactionSuccessful is not reached, endTransaction rolls the deletes back; the
        // statements are released either way.
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            tagStatement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.preparedStmtOfDeleteMixesWithTag.release(statement)
            dao.deleteTagStatement.release(tagStatement)
        }

        // Runs only after the deletes have committed: the folder strip reloads without the folder.
        withContext(Dispatchers.Main) {
            MixesTagRenamedCoroutine().invoke(this)
        }
    }
}
