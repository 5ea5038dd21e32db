/*
 * Writes downloads of known sizes into the Stories and SoundScape folders under the app's external
 * files folder, opens ManageStorageActivity and reads each RecyclerView row back as its visible
 * texts. The tests check that stories come before sounds, each under its header, with readable
 * sizes. They also check that a row's delete icon removes one file and one row. The delete-all
 * flow asks for a kind and then a confirm or cancel in a second dialog, and it must remove only
 * that kind's files while both headers stay. The shared SettingsScreens runs the first start and
 * tears everything down after each test.
 */
package app.ixsavex.settings;

import static app.ixsavex.HomeTestBed.waitFor;
import static app.ixsavex.settings.SettingsScreens.app;
import static app.ixsavex.settings.SettingsScreens.lastDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ixsavex.R;
import app.ixsavex.activity.ManageStorageActivity;

/**
 * J22: Manage storage lists the downloaded files under a stories and a sounds header; a row's delete and the
 * delete-all dialog remove files and rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ManageStorageTest {
    private final SettingsScreens screens = new SettingsScreens();
    private File rain;
    private File waves;
    private File story;
    private ManageStorageActivity activity;
    private RecyclerView list;

    @After
    public void tearDown() throws Exception {
        screens.tearDown();
    }

    /**
     * Creates any missing parent folders, then writes the given number of zero bytes. Only the
     * name and the size reach the screen, which formats the size into the row.
     */
    private static File download(String folder, String filename, int bytes) throws Exception {
        File file = new File(app().getExternalFilesDir(null), folder + File.separator + filename);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Downloads named as the catalogues' variation files, then the screen. */
    private void openWithDownloads() throws Exception {
        screens.firstStart();
        // The sizes hit each unit. 1536 bytes shows as 1.5 KB, 700 stays in bytes, and 3 × 1024 ×
        // 1024 shows as 3.0 MB, so the screen divides by 1024.
        rain = download("SoundScape", "rain_on_leaves.mp3", 1536);
        waves = download("SoundScape", "ocean_waves.mp3", 700);
        story = download("Stories", "the_lantern_keeper_ava.mp3", 3 * 1024 * 1024);
        activity = screens.start(Robolectric.buildActivity(ManageStorageActivity.class)).get();
        list = activity.findViewById(R.id.rvStorageList);
        // Five rows are two headers plus three files. The wait covers the list filling after setup
        // returns.
        waitFor(() -> list.getChildCount() == 5);
    }

    /** The texts of each row shown, joined. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            // trim drops the space that collect appends after the last text, so a header row reads
            // exactly as its title.
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with its whole subtree, so a row only
        // yields the texts a user can see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Subclasses of TextView, such as Button, also add their text here, because this
            // branch is tested before the ViewGroup one.
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Delete all, the button for one kind, then the answer in the confirmation. */
    private void deleteAll(int kindButton, int answerButton) {
        activity.findViewById(R.id.btnDeleteAll).performClick();
        // The first dialog picks the kind, and picking it opens the confirmation as a second
        // showing dialog. The flow ends only when no dialog is left showing, whichever answer was
        // given.
        waitFor(() -> !SettingsScreens.dialogs(activity).isEmpty());
        lastDialog(activity).findViewById(kindButton).performClick();
        waitFor(() -> SettingsScreens.dialogs(activity).size() == 2);
        lastDialog(activity).findViewById(answerButton).performClick();
        waitFor(() -> SettingsScreens.dialogs(activity).isEmpty());
    }

    @Test
    public void manageStorageListsAndDeletesDownloads() throws Exception {
        openWithDownloads();
        assertEquals(Arrays.asList("Stories", "The Lantern Keeper Ava 3.0 MB", "Sounds", "Rain on Leaves 1.5 KB",
                "Ocean Waves 700 Bytes"), rows());

        // Child 4 is the last sound row, Ocean Waves, in the order just asserted.
        list.getChildAt(4).findViewById(R.id.imgDelete).performClick();
        waitFor(() -> list.getChildCount() == 4);
        assertFalse(waves.exists());
        assertTrue(rain.exists());

        // After the single delete, Rain on Leaves is the only sound left. Confirming therefore
        // leaves three rows: both headers and the story.
        deleteAll(R.id.btnDeleteSound, R.id.btn_positive);
        waitFor(() -> list.getChildCount() == 3);
        assertFalse(rain.exists());
        assertTrue(story.exists());
        assertEquals(Arrays.asList("Stories", "The Lantern Keeper Ava 3.0 MB", "Sounds"), rows());
    }

    @Test
    public void deleteAllStoriesKeepsTheSoundsAndBothHeaders() throws Exception {
        openWithDownloads();
        deleteAll(R.id.btnDeleteStory, R.id.btn_positive);
        // Four rows remain, because the Stories header stays even with no files beneath it.
        waitFor(() -> list.getChildCount() == 4);
        assertFalse(story.exists());
        assertTrue(rain.exists() && waves.exists());
        assertEquals(Arrays.asList("Stories", "Sounds", "Rain on Leaves 1.5 KB", "Ocean Waves 700 Bytes"), rows());
    }

    @Test
    public void cancellingDeleteAllKeepsEveryDownload() throws Exception {
        openWithDownloads();
        // Cancelling either kind's confirmation keeps every file. The adapter's count is checked
        // directly rather than re-reading the rows' texts.
        deleteAll(R.id.btnDeleteSound, R.id.btn_negative);
        deleteAll(R.id.btnDeleteStory, R.id.btn_negative);
        assertTrue(rain.exists() && waves.exists() && story.exists());
        assertEquals(5, activity.adapter.getItemCount());
    }
}
