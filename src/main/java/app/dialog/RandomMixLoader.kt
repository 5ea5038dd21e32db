/*
 * Queries the mixes table for one randomly ordered row whose folder matches the dialog title and
 * rebuilds that row as a Mixes from its cursor columns. If a row came back, it hands the mix to
 * OpenMixCoroutine on the main thread. The query and its reading run in whatever context load is
 * called from; only that handoff switches to Main. The cursor and query are released in finally,
 * whether reading succeeds or throws.
 */
package app.dialog

import android.database.Cursor
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.RoomSQLiteQuery
import app.ixsavex.model.Mixes
import app.ixsavex.roomDB.IxsaVexDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RandomMixLoader(private val dialog: MixesTagActionDialog) {

    suspend fun load() {
        val dao = IxsaVexDatabase.getInstance(dialog.context).soundDao
        val folder = dialog.title

        // Picks one random mix from this folder, if there is any
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM mixes_table where folder=? order by random() limit 1", 1
        )
        // A null title is bound as NULL, and folder=NULL is never true in SQL, so no row matches,
        // mix stays null and nothing opens.
        if (folder == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, folder)
        }
        dao.db.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(dao.db, query, false, null)
        val mix: Mixes? = try {
            // The column indexes are looked up before the cursor moves; a missing column throws
            // here, and finally still closes the cursor and releases the query.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val soundsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sounds")
            val storyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "story")
            val folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder")
            val isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected")
            // With limit 1 there is at most one row, so an empty folder leaves moveToFirst false
            // and mix null.
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(idIndex)
                val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val sounds = dao.converter.jsonToSoundList(
                    if (cursor.isNull(soundsIndex)) null else cursor.getString(soundsIndex)
                )
                val story = dao.converter.jsonToStory(
                    if (cursor.isNull(storyIndex)) null else cursor.getString(storyIndex)
                )
                val mixFolder = if (cursor.isNull(folderIndex)) null else cursor.getString(folderIndex)
                // isSelected is stored as an integer, and any nonzero value reads as true: 1 and 2
                // both give true, and 0 gives false.
                val isSelected = cursor.getInt(isSelectedIndex) != 0
                Mixes(id, name, sounds, story, mixFolder, isSelected)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }

        if (mix != null) {
            withContext(Dispatchers.Main) {
                OpenMixCoroutine(dialog, mix).invoke(this)
            }
        }
    }
}
