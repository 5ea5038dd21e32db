/*
 * Drives Home through a HomeTestBed to start sounds and a story, opens the Now Playing screen (a
 * MixDetailsFragment) from the mini player, and checks that what it shows and what its controls
 * change stay in step with Home's queue, the players and the saved mixes database. Each test first
 * fills the queue, either through the Sounds and Stories lists or with queueSound. It then acts on
 * the screen's rows and buttons and runs the main looper with idle() so posted work lands before
 * asserting. The bed is started before and stopped after every test, so no queue, player or open
 * screen carries from one test to the next.
 */
package app.ixsavex.nowplaying;

import static app.ixsavex.HomeTestBed.idle;
import static app.ixsavex.HomeTestBed.playerOf;
import static app.ixsavex.HomeTestBed.playing;
import static app.ixsavex.HomeTestBed.rowWithText;
import static app.ixsavex.HomeTestBed.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ixsavex.HomeTestBed;
import app.ixsavex.R;
import app.ixsavex.details.RecordingJobScheduler;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.listeners.MixDetailsFragment;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Mixes;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.roomDB.IxsaVexDatabase;

/**
 * J20: Now Playing, opened from Home's mini player while something plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = RecordingJobScheduler.class)
public class NowPlayingTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own bed, bracketed by
     * start() and stop().
     */
    private final HomeTestBed bed = new HomeTestBed();
    private Sound rain;
    private Sound forest;
    private Story story;

    @Before
    public void startHome() throws Exception {
        bed.start();
        // Fixed positions in DataProvider's lists, read once the bed has started; these same
        // objects are compared against adapter items and saved mixes.
        rain = DataProvider.sounds.get(0);
        forest = DataProvider.sounds.get(3);
        story = DataProvider.storyList.get(0);
    }

    @After
    public void stopHome() throws Exception {
        bed.stop();
    }

    /** A simple and a complex sound from the Sounds tab, a story from the Stories tab. */
    private void playTwoSoundsAndAStory() throws Exception {
        RecyclerView sounds = bed.home.findViewById(R.id.rvSoundList);
        // Fails the test if the Sounds list never binds a row. Rain is then started by a tap on
        // its whole row, forest by its own play button.
        assertTrue(runUntil(() -> sounds.getChildCount() > 0));
        rowWithText(sounds, rain.getName()).performClick();
        rowWithText(sounds, forest.getName()).findViewById(R.id.btnPlay).performClick();
        // The Stories list is only looked up after switching the bottom navigation to its tab.
        bed.home.binding.bottomNavigation.setSelectedItemId(R.id.navigation_stories);
        RecyclerView stories = bed.home.findViewById(R.id.rvStoryList);
        assertTrue(runUntil(() -> stories.getChildCount() > 0));
        rowWithText(stories, story.getName()).findViewById(R.id.btnPlay).performClick();
        idle();
    }

    private MixDetailsFragment openNowPlaying() {
        // Tapping the mini player puts Now Playing on top; the cast fails if anything else is
        // there.
        bed.home.binding.miniPlayerView.performClick();
        idle();
        return (MixDetailsFragment) bed.top();
    }

    /**
     * Plays a whole user drag through the bar's own listener. setProgress alone reports a change
     * that is not from the user, so onProgressChanged is called again with fromUser true, between
     * the start and the stop of tracking.
     */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    private static List<Mixes> savedMixes() {
        // Reads every mix straight from the database singleton of the test application; callers
        // take element 0 as the one just saved.
        return IxsaVexDatabase.Companion.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getSoundDao().getAllMixes();
    }

    @Test
    public void nowPlayingShowsAndControlsWhatPlays() throws Exception {
        playTwoSoundsAndAStory();
        // Set before the screen opens, so the row binds with it: 0.6 shows as progress 60 on the
        // volume bar.
        forest.updateVolume(0.6f);
        MixDetailsFragment nowPlaying = openNowPlaying();
        View screen = nowPlaying.getView();
        RecyclerView grid = screen.findViewById(R.id.rvNowPlayingList);
        // Newest first: the story, started last, leads the list and rain, started first, ends it.
        assertEquals(Arrays.asList(story, forest, rain), nowPlaying.adapter.items);
        View storyRow = rowWithText(grid, story.getName());
        View forestRow = rowWithText(grid, forest.getName());
        assertEquals(60, ((SeekBar) forestRow.findViewById(R.id.volumeBar)).getProgress());
        View rainRow = rowWithText(grid, rain.getName());
        // The story and the complex sound take the same full width; rain, the simple sound, gets
        // less than half of it.
        assertEquals(storyRow.getWidth(), forestRow.getWidth());
        assertTrue(rainRow.getWidth() < storyRow.getWidth() / 2);

        // Progress 30 becomes volume 0.3 on rain's own player.
        drag(rainRow.findViewById(R.id.volumeBar), 30);
        assertEquals(0.3f, playerOf(rain).getVolume(), 0.001f);

        // Removing forest deselects it and drops it from Home's queue as well, not only from this
        // grid.
        forestRow.findViewById(R.id.btnClose).performClick();
        idle();
        assertFalse(forest.isSelected());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, bed.home.queueAdapter.getItemCount());

        TextView save = screen.findViewById(R.id.btnSave);
        ((EditText) screen.findViewById(R.id.etName)).setText("Evening");
        // Saving with the typed name turns the button into the saved label and disables it; the
        // stored mix keeps the story and only the sound still playing.
        save.performClick();
        idle();
        assertEquals(bed.home.getString(R.string.saved), save.getText().toString());
        assertFalse(save.isEnabled());
        Mixes saved = savedMixes().get(0);
        assertEquals("Evening", saved.getName());
        assertEquals(story, saved.getStory());
        assertEquals(Arrays.asList(rain), saved.getSounds());

        // Play/pause, by its icon then its label, keeps one state with Home's button.
        screen.findViewById(R.id.btnPlayPause).performClick();
        assertEquals("Play", ((TextView) screen.findViewById(R.id.txtPlayPause)).getText().toString());
        assertTrue(bed.home.binding.ivPlayPause.isSelected());
        assertFalse(bed.service.getPlayer().getPlayWhenReady());
        assertFalse(playerOf(rain).getPlayWhenReady());
        // The label is a second target for the same toggle, so it resumes what the icon paused, on
        // the service's player and on rain's.
        screen.findViewById(R.id.txtPlayPause).performClick();
        assertEquals("Pause", ((TextView) screen.findViewById(R.id.txtPlayPause)).getText().toString());
        assertFalse(bed.home.binding.ivPlayPause.isSelected());
        assertTrue(bed.service.getPlayer().getPlayWhenReady());
        assertTrue(playerOf(rain).getPlayWhenReady());

        // Stop clears everything: the screen closes, nothing stays selected and Home's queue is
        // empty.
        screen.findViewById(R.id.btnStop).performClick();
        idle();
        assertFalse(bed.top() instanceof MixDetailsFragment);
        assertFalse(rain.isSelected());
        assertFalse(story.isSelected());
        assertEquals(0, bed.home.queueAdapter.getItemCount());
    }

    @Test
    public void loadedMixIsRenamedNotCopiedAndRestartsIt() throws Exception {
        playTwoSoundsAndAStory();
        // The heart on Home saves the three playing items as a mix before Now Playing opens, so
        // the screen opens on a mix that already exists.
        bed.home.binding.ivHeart.performClick();
        idle();
        Mixes loaded = savedMixes().get(0);
        MixDetailsFragment nowPlaying = openNowPlaying();
        View screen = nowPlaying.getView();
        EditText name = screen.findViewById(R.id.etName);
        TextView save = screen.findViewById(R.id.btnSave);
        assertEquals(loaded.getName(), name.getText().toString());
        // The loaded mix's unchanged name needs no save, so the button starts disabled.
        assertFalse(save.isEnabled());

        name.setText("Late night");
        // Editing the name turns the button back into the save label.
        assertEquals(bed.home.getString(R.string.save), save.getText().toString());
        save.performClick();
        idle();
        List<Mixes> mixes = savedMixes();
        // Still one mix with the same id: the rename updated the loaded mix instead of adding
        // another.
        assertEquals(1, mixes.size());
        assertEquals(loaded.getId(), mixes.get(0).getId());
        assertEquals("Late night", mixes.get(0).getName());

        SimpleExoPlayer before = playerOf(rain);
        screen.findViewById(R.id.btnRestart).performClick();
        idle();
        // Restart builds a fresh player for rain and reselects all three items, queueing them
        // again.
        assertNotSame(before, playerOf(rain));
        assertTrue(rain.isSelected() && forest.isSelected() && story.isSelected());
        assertEquals(3, bed.home.queueAdapter.getItemCount());
    }

    @Test
    public void removingTheLastItemClosesTheScreen() throws Exception {
        // Queues rain alone, without the lists, so Now Playing has a single row.
        bed.home.queueSound(rain);
        idle();
        MixDetailsFragment nowPlaying = openNowPlaying();
        rowWithText(nowPlaying.getView().findViewById(R.id.rvNowPlayingList), rain.getName())
                .findViewById(R.id.ivClose).performClick();
        idle();
        // Closing the only row closes the screen too, and Home's mix name falls back to the
        // save-mix label.
        assertFalse(bed.top() instanceof MixDetailsFragment);
        assertFalse(rain.isSelected());
        assertEquals(0, bed.home.queueAdapter.getItemCount());
        assertEquals(bed.home.getString(R.string.save_mix), bed.home.binding.mixesName.getText().toString());
    }

    @Test
    public void storyRowSeeksSetsVolumeAndChangesNarrator() throws Exception {
        playTwoSoundsAndAStory();
        MixDetailsFragment nowPlaying = openNowPlaying();
        View screen = nowPlaying.getView();
        View storyRow = rowWithText(screen.findViewById(R.id.rvNowPlayingList), story.getName());
        // The seek bar spans the story once its progress ticks know the duration (a second here).
        SeekBar seek = storyRow.findViewById(R.id.seekbar);
        // With max 1000 standing for the one-second story, the drag to 500 below lands the player
        // at 500 ms.
        assertTrue(runUntil(() -> seek.getMax() == 1000));
        drag(seek, 500);
        assertEquals(500, bed.service.getPlayer().getCurrentPosition());
        drag(storyRow.findViewById(R.id.volumeBar), 80);
        // The story's volume goes to the service's player: 80 becomes 0.8.
        assertEquals(0.8f, bed.service.getPlayer().getVolume(), 0.001f);
        // A drag while the list is redrawn (the row has no position) still sets the player's volume.
        ((RecyclerView) screen.findViewById(R.id.rvNowPlayingList)).getAdapter().notifyDataSetChanged();
        drag(storyRow.findViewById(R.id.volumeBar), 60);
        assertEquals(0.6f, bed.service.getPlayer().getVolume(), 0.001f);

        // The narration settings open on the story's narrator, and another can be chosen.
        storyRow.findViewById(R.id.btnSettings).performClick();
        // Waits for the sheet to finish expanding before reading its narrator label, which starts
        // on variation 0.
        assertTrue(runUntil(() -> nowPlaying.narrationBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED));
        TextView narrator = screen.findViewById(R.id.tvNarrator);
        assertEquals(story.getVariations().get(0).getName(), narrator.getText().toString());
        screen.findViewById(R.id.llNarrator).performClick();
        idle();
        // The narrator picker is the StyledDialog shown under the tag "SMDialog".
        StyledDialog narrators = (StyledDialog) bed.home.getSupportFragmentManager().findFragmentByTag("SMDialog");
        rowWithText(narrators.getDialog().findViewById(R.id.rv_narrators), "Noah").performClick();
        idle();
        assertEquals("Noah", narrator.getText().toString());
        // Picking the row named Noah switches the service's player to the URL of variation 1 and
        // relabels the settings, while the queue keeps its three items.
        assertEquals(Uri.parse(story.getVariations().get(1).getUrl()), playing(bed.service.getPlayer()));
        assertEquals(3, bed.home.queueAdapter.getItemCount());
    }
}
