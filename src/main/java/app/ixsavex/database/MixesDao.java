/*
 * Reads and writes mixes, mix folder tags and reminders in a Room database, through SQL queries
 * and entity adapters built once in the constructor. Every write asserts it is not inside a
 * suspending transaction and opens a transaction before running its adapter or statement. It marks
 * success only if that step returned normally and ends the transaction in a finally block, so a
 * throwing write is rolled back. Every read acquires a pooled RoomSQLiteQuery, maps cursor columns
 * by name, and closes the cursor and releases the query in a finally block. Mix sounds and story
 * are stored as JSON text, converted by the shared converter that the insert adapter also uses.
 */
package app.ixsavex.database;

import android.database.Cursor;

import app.ixsavex.model.DataTypeConverter;
import app.ixsavex.model.Mixes;
import app.ixsavex.model.MixesTag;
import app.ixsavex.model.Reminder;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MixesDao {
    /**
     * A field initializer runs before the constructor body, so this exists before
     * MixesInsertAdapter, which reads it through its dao reference, is built.
     */
    public final DataTypeConverter converter = new DataTypeConverter();
    /**
     * Every adapter, statement and query here runs against this database.
     */
    public final RoomDatabase db;
    /**
     * Each adapter and shared statement below is created once in the constructor and reused for
     * every call; the shared statements must be acquired and released around each use.
     */
    public final EntityInsertionAdapter<Mixes> mixesInsertAdapter;
    public final EntityInsertionAdapter<MixesTag> mixesTagInsertAdapter;
    public final EntityInsertionAdapter<Reminder> reminderInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<Mixes> mixesDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter<Mixes> mixesUpdateAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> reminderDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> reminderUpdateAdapter;
    public final SharedSQLiteStatement deleteTagStatement;
    public final SharedSQLiteStatement updateTagStatement;
    public final SharedSQLiteStatement preparedStmtOfDeleteMixesWithTag;

    /**
     * Passes this to every adapter; of those shown, only MixesInsertAdapter keeps it.
     */
    public MixesDao(RoomDatabase database) {
        this.db = database;
        mixesInsertAdapter = new MixesInsertAdapter(this, database);
        mixesTagInsertAdapter = new MixesTagInsertAdapter(this, database);
        reminderInsertAdapter = new ReminderInsertAdapter(this, database);
        mixesDeleteAdapter = new MixesDeleteAdapter(this, database);
        mixesUpdateAdapter = new MixesUpdateAdapter(this, database);
        reminderDeleteAdapter = new ReminderDeleteAdapter(this, database);
        reminderUpdateAdapter = new ReminderUpdateAdapter(this, database);
        deleteTagStatement = new MixesTagDeleteStatement(this, database);
        updateTagStatement = new MixesTagUpdateStatement(this, database);
        preparedStmtOfDeleteMixesWithTag = new MixesDeleteWithTagStatement(this, database);
    }

    /**
     * setTransactionSuccessful() is reached only if the delete returns normally. endTransaction()
     * runs either way, including when the delete throws.
     */
    public void deleteMixes(Mixes mixes) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle binds the id and runs the delete; an id with no row deletes nothing and
            // throws nothing.
            mixesDeleteAdapter.handle(mixes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every row of mixes_tag_table, in the order SQLite returns them; an empty list when there are
     * none, and a NULL tag stays null.
     */
    public List<MixesTag> getAllTags() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mixes_tag_table", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<MixesTag> list;
        try {
            // Throws if the table lacks either column, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            // Sized to the row count, so adding never grows the list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MixesTag tag = new MixesTag();
                tag.setId(cursor.getInt(idIndex));
                tag.setTag(cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex));
                list.add(tag);
            }
        } finally {
            // The query goes back to Room's shared pool for reuse, so it must not be touched after
            // release.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns null when no row has the id; a null mixesId throws NullPointerException at
     * intValue().
     */
    public Mixes getMixes(Integer mixesId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mixes_table WHERE id=? ", 1);
        query.bindLong(1, mixesId.intValue());
        db.assertNotSuspendingTransaction();
        Mixes mixes = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int soundsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sounds");
            int storyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "story");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            // Only the first matching row is read; with none, mixes stays null.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String soundsValue = cursor.isNull(soundsIndex) ? null : cursor.getString(soundsIndex);
                // A NULL sounds column reaches the converter as null.
                List<Sound> sounds = converter.jsonToSoundList(soundsValue);
                String storyValue = cursor.isNull(storyIndex) ? null : cursor.getString(storyIndex);
                Story story = converter.jsonToStory(storyValue);
                String folder = cursor.isNull(folderIndex) ? null : cursor.getString(folderIndex);
                // Stored as an integer: 1 reads true, 0 reads false, and any other non-zero value
                // also reads true.
                boolean isSelected = cursor.getInt(selectedIndex) != 0;
                mixes = new Mixes(id, name, sounds, story, folder, isSelected);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return mixes;
    }

    /**
     * Returns the row id of the written row. Passing id 0 makes SQLite assign one, and an existing
     * id replaces that row, as set by MixesInsertAdapter's SQL.
     */
    public long insertMixes(Mixes mixes) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long rowId;
        try {
            rowId = mixesInsertAdapter.insertAndReturnId(mixes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowId;
    }

    /**
     * The adapter's INSERT OR ABORT throws on a constraint clash such as a reused id, so nothing
     * is committed.
     */
    public void insertReminder(Reminder reminder) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // setTransactionSuccessful() is called only after the insert succeeds. endTransaction()
            // always follows.
            reminderInsertAdapter.insert(reminder);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites the row with the reminder's id; with no such row, nothing changes and nothing
     * throws.
     */
    public void updateReminder(Reminder reminder) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // setTransactionSuccessful() is called only after the update succeeds. endTransaction()
            // always follows.
            reminderUpdateAdapter.handle(reminder);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes by id only; the other fields of reminder are ignored.
     */
    public void deleteReminder(Reminder reminder) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            reminderDeleteAdapter.handle(reminder);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A tag id of 0 gets a new id; the INSERT OR ABORT throws on a constraint clash, which rolls
     * back the transaction.
     */
    public void insertMixesTag(MixesTag mixesTag) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            mixesTagInsertAdapter.insert(mixesTag);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateMixes(Mixes mixes) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            mixesUpdateAdapter.handle(mixes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renames the folder tag oldTag to newTag, and the folder of the mixes filed under it.
     */
    public void updateMixesTag(String newTag, String oldTag) {
        db.assertNotSuspendingTransaction();
        // Taken from the shared statement and handed back by release in the finally block, so the
        // next caller can reuse it.
        SupportSQLiteStatement statement = updateTagStatement.acquire();
        // A null oldTag binds NULL, and tag = NULL matches no row under SQL, so nothing is
        // renamed; a null newTag sets the tag to NULL.
        if (newTag == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, newTag);
        }
        if (oldTag == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, oldTag);
        }
        // Both updates share one transaction, so the tag and the mixes' folders change together or
        // not at all.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // The folder's mixes are renamed with its tag row, so its tab keeps listing them.
            db.getOpenHelper().getWritableDatabase().execSQL("UPDATE mixes_table SET folder = ? WHERE folder = ?", new Object[]{newTag, oldTag});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after the transaction ends, even if an update threw.
            updateTagStatement.release(statement);
        }
    }

    /**
     * Every stored mix in row order; an empty list, never null, when there are none.
     */
    public List<Mixes> getAllMixes() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mixes_table", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<Mixes> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int soundsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sounds");
            int storyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "story");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                List<Sound> sounds = converter.jsonToSoundList(cursor.isNull(soundsIndex) ? null : cursor.getString(soundsIndex));
                Story story = converter.jsonToStory(cursor.isNull(storyIndex) ? null : cursor.getString(storyIndex));
                String folder = cursor.isNull(folderIndex) ? null : cursor.getString(folderIndex);
                // Columns map to the Mixes constructor in the same order as in getMixes, with
                // sounds and story decoded from JSON.
                list.add(new Mixes(cursor.getInt(idIndex), name, sounds, story, folder, cursor.getInt(selectedIndex) != 0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Every stored reminder in row order; an empty list, never null, when there are none.
     */
    public ArrayList<Reminder> getReminders() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder_tbl", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<Reminder> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int hrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hr");
            int minIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min");
            int ampmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ampm");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the table's column order: id, title, description, hr, min,
                // ampm, then isEnabled read as non-zero.
                list.add(new Reminder(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
                        cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.getInt(hrIndex),
                        cursor.getInt(minIndex), cursor.isNull(ampmIndex) ? null : cursor.getString(ampmIndex),
                        cursor.getInt(enabledIndex) != 0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
