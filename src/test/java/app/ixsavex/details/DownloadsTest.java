/*
 * Tests offline downloads started from a story's details screen and from plain playback. Downloads
 * are queued as work through the recording job scheduler and run only when a test calls
 * bed.runDownloads, whose returned count the tests compare. The files land under the Stories or
 * SoundScape folder of the app's external files directory. The tests check the row's spinner and
 * icon while a download is queued and after it ends, and that previews and full playback then use
 * the file path instead of the URL. They also check that with no active network nothing is queued
 * and a toast is shown.
 */
package app.ixsavex.details;

import static app.ixsavex.HomeTestBed.idle;
import static app.ixsavex.HomeTestBed.playerOf;
import static app.ixsavex.HomeTestBed.playing;
import static app.ixsavex.HomeTestBed.rowWithText;
import static app.ixsavex.HomeTestBed.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.ixsavex.HomeTestBed;
import app.ixsavex.R;
import app.ixsavex.adapter.PreviewAdapter;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;

/**
 * J15: a variation downloaded for offline use, and played from the file afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = RecordingJobScheduler.class)
public class DownloadsTest {
    private final HomeTestBed bed = new HomeTestBed();

    @Before
    public void startHome() throws Exception {
        bed.start();
    }

    @After
    public void stopHome() throws Exception {
        bed.stop();
    }

    /**
     * Switches Home to the Stories tab, waits for its rows, opens the named story and returns the
     * details view that is now on top.
     */
    private View openStoryDetails(String name) throws Exception {
        bed.home.binding.bottomNavigation.setSelectedItemId(R.id.navigation_stories);
        RecyclerView stories = bed.home.findViewById(R.id.rvStoryList);
        assertTrue(runUntil(() -> stories.getChildCount() > 0));
        rowWithText(stories, name).performClick();
        idle();
        return bed.topView();
    }

    /**
     * A downloaded variation is expected in the given folder under the app's external files
     * directory, under the file name the variation derives from its URL.
     */
    private File stored(String folder, Variation variation) {
        return new File(bed.app.getExternalFilesDir(null), folder + "/" + variation.getFilenameFromUrl());
    }

    @Test
    public void downloadedNarratorPlaysFromItsFile() throws Exception {
        Story story = DataProvider.storyList.get(0);
        // Index 1 is expected to be the narrator named Noah, because the rows are found by that
        // name.
        Variation noah = story.getVariations().get(1);
        View details = openStoryDetails(story.getName());
        RecyclerView narrators = details.findViewById(R.id.rv_narrators);
        assertEquals(story.getVariations().size(), narrators.getChildCount());

        rowWithText(narrators, "Noah").findViewById(R.id.ivDownload).performClick();
        idle();
        // The row is looked up again after idling, since the adapter may have rebound it.
        View row = rowWithText(narrators, "Noah");
        // While the download is queued, the spinner shows and the download icon is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.pbDownload).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ivDownload).getVisibility());

        // Exactly one download was queued, and running it writes a non-empty file.
        assertEquals(1, bed.runDownloads());
        assertTrue(stored("Stories", noah).length() > 0);
        row = rowWithText(narrators, "Noah");
        assertEquals(View.INVISIBLE, row.findViewById(R.id.pbDownload).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivDownload).getVisibility());
        // When the download is done the icon comes back as the delete icon, checked by the
        // resource id the drawable was created from.
        assertEquals(R.drawable.ic_delete, shadowOf(((ImageView) row.findViewById(R.id.ivDownload)).getDrawable()).getCreatedFromResId());

        // The preview and the story itself now play the file.
        Uri file = Uri.parse(stored("Stories", noah).getAbsolutePath());
        row.findViewById(R.id.pbPreview).performClick();
        assertEquals(file, playing(((PreviewAdapter) narrators.getAdapter()).player));
        // Clicking the row chooses Noah, so Play in the details screen plays that narrator.
        row.performClick();
        details.findViewById(R.id.btnPlay).performClick();
        idle();
        assertEquals(file, playing(bed.service.getPlayer()));
        // Playing a stored file queues no further download.
        assertEquals(0, bed.runDownloads());
    }

    /**
     * Playing a story and a sound from Home without their files queues a download of each, so the
     * second time the same pair is played both come from disk.
     */
    @Test
    public void playingWhatIsNotDownloadedDownloadsItForTheNextPlay() throws Exception {
        Story story = DataProvider.storyList.get(1);
        Variation narrator = story.getVariations().get(0);
        Sound sound = DataProvider.sounds.get(0);
        Variation take = sound.getVariations().get(0);
        bed.home.playStory(story);
        bed.home.queueSound(sound);
        idle();
        assertEquals(Uri.parse(narrator.getUrl()), playing(bed.service.getPlayer()));
        assertEquals(Uri.parse(take.getUrl()), playing(playerOf(sound)));

        // Two downloads are queued: the story's narrator and the sound's variation, one for each
        // item played.
        assertEquals(2, bed.runDownloads());
        assertTrue(stored("Stories", narrator).length() > 0);
        assertTrue(stored("SoundScape", take).length() > 0);

        // Stopping the story and removing the sound first makes the replay a fresh start of both
        // items.
        bed.home.stopStory();
        bed.home.removeSound(sound);
        bed.home.playStory(story);
        bed.home.queueSound(sound);
        idle();
        assertEquals(Uri.parse(stored("Stories", narrator).getAbsolutePath()), playing(bed.service.getPlayer()));
        assertEquals(Uri.parse(stored("SoundScape", take).getAbsolutePath()), playing(playerOf(sound)));
        assertEquals(0, bed.runDownloads());
    }

    @Test
    public void offlineDownloadReportsNoNetwork() throws Exception {
        Story story = DataProvider.storyList.get(0);
        View details = openStoryDetails(story.getName());
        RecyclerView narrators = details.findViewById(R.id.rv_narrators);
        ConnectivityManager connectivity = bed.app.getSystemService(ConnectivityManager.class);
        // A null active network is how the device is made to look offline here.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        rowWithText(narrators, "Ava").findViewById(R.id.ivDownload).performClick();
        idle();
        assertEquals(bed.app.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
        // The variation is not marked as downloading, its download icon stays visible and no work
        // was queued.
        assertFalse(story.getVariations().get(0).isDownloading());
        assertEquals(View.VISIBLE, rowWithText(narrators, "Ava").findViewById(R.id.ivDownload).getVisibility());
        assertEquals(0, bed.runDownloads());
    }
}
