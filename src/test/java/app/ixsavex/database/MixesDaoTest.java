/*
 * Opens the app's database through the same getInstance the app uses, then exercises MixesDao
 * against it. One test round-trips a mix with sounds and a story, another manages folders, and a
 * third manages reminders. The folder test also runs the folder-delete statement the way a
 * background task would. Each test closes the database and clears the singleton afterwards,
 * because each test gets its own data folder.
 */
package app.ixsavex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ixsavex.model.Mixes;
import app.ixsavex.model.MixesTag;
import app.ixsavex.model.Reminder;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;
import app.ixsavex.roomDB.IxsaVexDatabase;

/**
 * Mixes, folders and reminders stored and read back through the database as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MixesDaoTest {
    private IxsaVexDatabase database;
    private MixesDao dao;

    @Before
    public void openDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // getInstance caches the database in INSTANCE, which closeDatabase clears again.
        database = IxsaVexDatabase.Companion.getInstance(context);
        dao = database.getSoundDao();
    }

    @After
    public void closeDatabase() throws Exception {
        // Each test has its own app data folder, so the next test must open its own database.
        database.close();
        // Same reflection as HomeTestBed.resetDatabase: with INSTANCE null, the next getInstance
        // builds a new database.
        Field instance = IxsaVexDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Every sound built here has volume 0.3f and one variation whose URL ends in the file name
     * checked later.
     */
    private static Sound sound(String id, String url) {
        ArrayList<Variation> variations = new ArrayList<>();
        variations.add(new Variation("Soft", "rain", url, true, false, false, 0));
        return new Sound(id, "Rain " + id, new ArrayList<>(Arrays.asList("#000000", "#FFFFFF")), "rain.png",
                new ArrayList<>(Arrays.asList("Nature")), variations, true, false, false, 0, false, false, "sound",
                new ArrayList<>(), "", "", "", true, 0.3f);
    }

    private static Story story() {
        Story story = new Story();
        story.setId("s1");
        story.setName("The Lighthouse");
        story.getVariations().add(new Variation("Anna", "lighthouse", "https://cdn.example/lighthouse_anna.mp3", true, false, false, 0));
        return story;
    }

    @Test
    public void mixWithSoundsAndStoryIsStoredAndReadBack() {
        // id 0 leaves the id to SQLite; the story is set, the folder is empty and isSelected is
        // false.
        Mixes mix = new Mixes(0, "Evening", Arrays.asList(sound("1", "https://cdn.example/a/rain.mp3"), sound("2", "https://cdn.example/a/wind.mp3")), story(), "", false);
        long id = dao.insertMixes(mix);
        assertTrue(id > 0);

        // The returned long row id is narrowed to the int that getMixes takes.
        Mixes read = dao.getMixes((int) id);
        assertEquals("Evening", read.getName());
        assertEquals(2, read.getSounds().size());
        // The sounds come back in the order they were saved, and with a delta of 0 the volume must
        // come back exactly.
        assertEquals("2", read.getSounds().get(1).getId());
        assertEquals(0.3f, read.getSounds().get(1).getVolume(), 0f);
        // The file name is the last path segment of the variation's URL.
        assertEquals("wind.mp3", read.getSounds().get(1).getVariations().get(0).getFilenameFromUrl());
        assertEquals("The Lighthouse", read.getStory().getName());
        assertEquals("Anna", read.getStory().getVariations().get(0).getName());
        assertEquals(1, dao.getAllMixes().size());

        // A mix saved without a story reads back without one.
        long second = dao.insertMixes(new Mixes(0, "Rain only", Arrays.asList(sound("1", "https://cdn.example/a/rain.mp3")), null, "", false));
        assertNull(dao.getMixes((int) second).getStory());
        assertEquals(2, dao.getAllMixes().size());

        // Deletion matches by the id that read carries.
        dao.deleteMixes(read);
        // A missing id reads back as null rather than throwing.
        assertNull(dao.getMixes((int) id));
        assertEquals(1, dao.getAllMixes().size());
    }

    @Test
    public void foldersAreCreatedRenamedAndClearedOfTheirMixes() {
        MixesTag tag = new MixesTag();
        tag.setTag("Naps");
        dao.insertMixesTag(tag);
        // The new name comes first and the old one second: Naps becomes Night.
        dao.updateMixesTag("Night", "Naps");
        List<MixesTag> tags = dao.getAllTags();
        assertEquals(1, tags.size());
        assertEquals("Night", tags.get(0).getTag());

        // A starts in the empty folder and B in Other, so only A can be caught by the delete
        // below.
        long inFolder = dao.insertMixes(new Mixes(0, "A", new ArrayList<>(), null, "", false));
        long elsewhere = dao.insertMixes(new Mixes(0, "B", new ArrayList<>(), null, "Other", false));
        // Moving a mix to a folder, as the send-to-folder dialog does.
        Mixes moved = dao.getMixes((int) inFolder);
        moved.setFolder("Night");
        // updateMixes matches the stored row by id, so only the folder changes.
        dao.updateMixes(moved);
        assertEquals("Night", dao.getMixes((int) inFolder).getFolder());

        // Deleting the mixes of a folder, as ClearFolderMixesTask does.
        SupportSQLiteStatement statement = dao.preparedStmtOfDeleteMixesWithTag.acquire();
        statement.bindString(1, "Night");
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
            dao.preparedStmtOfDeleteMixesWithTag.release(statement);
        }
        assertNull(dao.getMixes((int) inFolder));
        // B, in another folder, survives the delete.
        assertEquals("B", dao.getMixes((int) elsewhere).getName());
    }

    @Test
    public void remindersAreAddedUpdatedAndDeleted() {
        // New reminders start disabled, as the check below shows.
        dao.insertReminder(new Reminder("Wind down", "Time to relax", 10, 0, "PM"));
        dao.insertReminder(new Reminder("Bedtime", "Lights out", 11, 0, "PM"));
        ArrayList<Reminder> reminders = dao.getReminders();
        assertEquals(2, reminders.size());
        assertFalse(reminders.get(0).isEnabled());

        // The test relies on getReminders listing rows in the order they were inserted.
        Reminder first = reminders.get(0);
        first.setEnabled(true);
        first.setHr(9);
        first.setMin(45);
        // The update matches by the id read back, so title and description stay as they were.
        dao.updateReminder(first);
        Reminder updated = dao.getReminders().get(0);
        assertEquals("Wind down", updated.getTitle());
        assertTrue(updated.isEnabled());
        assertEquals(9, updated.getHr());
        assertEquals(45, updated.getMin());

        // Deleting by the updated object removes Wind down and leaves only Bedtime.
        dao.deleteReminder(updated);
        reminders = dao.getReminders();
        assertEquals(1, reminders.size());
        assertEquals("Bedtime", reminders.get(0).getTitle());
    }
}
