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

import m.h.b.j;
import m.r.s_2;
import m.r.v_2;
import m.r.x;

/**
 * One converter instance serves both directions. The insert adapter writes sounds and story
 * through it, and getMixes reads them back through the matching methods.
 */
public final class MixesDao {
    public final DataTypeConverter converter = new DataTypeConverter();
    public final s_2 database;
    public final m.r.f<Mixes> mixesInsertAdapter;
    public final m.r.f<MixesTag> mixesTagInsertAdapter;
    public final m.r.f<Reminder> reminderInsertAdapter;
    public final m.r.e<Mixes> mixesDeleteAdapter;
    public final m.r.e<Reminder> reminderDeleteAdapter;
    public final m.r.e<Reminder> reminderUpdateAdapter;
    public final x deleteTagStatement;
    public final x updateTagStatement;

    public MixesDao(s_2 database) {
        this.database = database;
        mixesInsertAdapter = new MixesInsertAdapter(this, database);
        mixesTagInsertAdapter = new MixesTagInsertAdapter(this, database);
        reminderInsertAdapter = new ReminderInsertAdapter(this, database);
        mixesDeleteAdapter = new MixesDeleteAdapter(this, database);
        reminderDeleteAdapter = new ReminderDeleteAdapter(this, database);
        reminderUpdateAdapter = new ReminderUpdateAdapter(this, database);
        deleteTagStatement = new MixesTagDeleteStatement(this, database);
        updateTagStatement = new MixesTagUpdateStatement(this, database);
    }

    /**
     * m() is reached only if the delete returns normally. f() runs either way, including when the
     * delete throws.
     */
    public void deleteMixes(Mixes mixes) {
        database.b();
        database.c();
        try {
            mixesDeleteAdapter.f(mixes);
            database.m();
        } finally {
            database.f();
        }
    }

    /**
     * Returns an empty list, never null, when the table has no rows. A NULL tag stays null in the
     * result.
     */
    public List<MixesTag> getAllMixesTags() {
        v_2 query = v_2.I("SELECT * FROM mixes_tag_table", 0);
        database.b();
        Cursor cursor = m.r.z.a.a(database, query, false, null);
        ArrayList<MixesTag> list;
        try {
            int idIndex = j.s(cursor, "id");
            int tagIndex = j.s(cursor, "tag");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MixesTag tag = new MixesTag();
                tag.setId(cursor.getInt(idIndex));
                tag.setTag(cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex));
                list.add(tag);
            }
        } finally {
            // Closed in finally so the cursor and query are released even if reading a row throws.
            cursor.close();
            query.N();
        }
        return list;
    }

    /**
     * Returns null when no row has this id.
     */
    public Mixes getMixes(Integer mixesId) {
        v_2 query = v_2.I("SELECT * FROM mixes_table WHERE id=? ", 1);
        // mixesId is unboxed here, so a null argument throws NullPointerException before any query
        // runs.
        query.r(1, mixesId.intValue());
        database.b();
        Mixes mixes = null;
        Cursor cursor = m.r.z.a.a(database, query, false, null);
        try {
            int idIndex = j.s(cursor, "id");
            int nameIndex = j.s(cursor, "name");
            int soundsIndex = j.s(cursor, "sounds");
            int storyIndex = j.s(cursor, "story");
            int folderIndex = j.s(cursor, "folder");
            int selectedIndex = j.s(cursor, "isSelected");
            // Only the first row is read.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String soundsValue = cursor.isNull(soundsIndex) ? null : cursor.getString(soundsIndex);
                List<Sound> sounds = converter.jsonToSoundList(soundsValue);
                String storyValue = cursor.isNull(storyIndex) ? null : cursor.getString(storyIndex);
                Story story = converter.jsonToStory(storyValue);
                String folder = cursor.isNull(folderIndex) ? null : cursor.getString(folderIndex);
                boolean isSelected = cursor.getInt(selectedIndex) != 0;
                mixes = new Mixes(id, name, sounds, story, folder, isSelected);
            }
        } finally {
            cursor.close();
            query.N();
        }
        return mixes;
    }

    public long insertMixes(Mixes mixes) {
        database.b();
        database.c();
        long rowId;
        try {
            m.r.f<Mixes> adapter = mixesInsertAdapter;
            // Bind and execute on the shared statement, then hand it back to the adapter.
            m.t.a.f statement = adapter.a();
            try {
                adapter.e(statement, mixes);
                // This value is returned to the caller. With an id of 0 the row gets a newly
                // assigned id.
                rowId = statement.O();
            } catch (Throwable throwable) {
                // On failure the statement goes through d() and the error is rethrown, skipping
                // the success-only steps below.
                adapter.d(statement);
                throw throwable;
            }
            // The flag is cleared only when the statement is the adapter's own field c.
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            // Reached only if binding and execution both succeeded.
            database.m();
        } finally {
            database.f();
        }
        return rowId;
    }

    public void insertReminder(Reminder reminder) {
        database.b();
        database.c();
        try {
            // m() is called only after the insert succeeds. f() always follows.
            reminderInsertAdapter.f(reminder);
            database.m();
        } finally {
            database.f();
        }
    }

    public void updateReminder(Reminder reminder) {
        database.b();
        database.c();
        try {
            // m() is called only after the update succeeds. f() always follows.
            reminderUpdateAdapter.f(reminder);
            database.m();
        } finally {
            database.f();
        }
    }
}
