/*
 * Drives Home's Stories tab. start switches the bottom navigation to stories, then takes the
 * StoriesFragment and the player service's player, which all the stories here play through. Tests
 * play rows through their play buttons and open the narration sheet with a row's settings button.
 * They pick narrator or speed rows in the dialog found by its SMDialog tag. The clock moves
 * through HomeTabs, so positions, shown times and story ends advance in small steps. A file stored
 * with HomeTestBed.downloaded is played locally; without one the story streams and a download job
 * is queued.
 */
package app.ixsavex.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixsavex.HomeTestBed;
import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.adapter.StoriesAdapter;
import app.ixsavex.model.Story;
import app.ixsavex.utils.AppPreferences;
import app.listeners.StoriesFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Home's Stories tab: the list with its tag tabs and search, and a story played from its row in the row's small
 * player (J12); the narration sheet with the narrator, the speed and the loop switch (J13).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StoriesTabTest {
    private HomeActivity home;
    private StoriesFragment stories;
    /**
     * Read once in start; the tests expect this same instance to play every story they start.
     */
    private SimpleExoPlayer player;

    @Before
    public void start() throws Exception {
        home = HomeTabs.startHome();
        // Selecting the item shows the stories fragment, which the holder then supplies.
        home.binding.bottomNavigation.setSelectedItemId(R.id.navigation_stories);
        HomeTabs.idle();
        stories = home.getStoriesFragmentHolder().getValue();
        player = HomeTabs.service.getPlayer();
    }

    @After
    public void stop() throws Exception {
        HomeTabs.stopHome();
    }

    private List<String> list() {
        List<String> names = new ArrayList<>();
        for (Story story : stories.storiesAdapter.filteredStories) {
            names.add(story.getName());
        }
        return names;
    }

    private void tab(int position) throws Exception {
        stories.binding.rvTabList.scrollToPosition(position);
        HomeTabs.idle();
        stories.binding.rvTabList.findViewHolderForAdapterPosition(position).itemView.performClick();
        HomeTabs.idle();
    }

    /**
     * Cast to StoriesAdapter's holder for its binding; null if the row is not laid out.
     */
    private StoriesAdapter.StoryViewHolder row(int position) {
        return (StoriesAdapter.StoryViewHolder) stories.binding.rvStoryList.findViewHolderForAdapterPosition(position);
    }

    private void play(int position) throws Exception {
        row(position).binding.playButton.performClick();
        HomeTabs.idle();
    }

    /** Picks a row of the dialog the app shows (StyledDialog's tag). */
    private void choose(int listId, int position) throws Exception {
        // Looked up by tag on each call, so the dialog opened just before is the one used.
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("SMDialog");
        RecyclerView rows = dialog.requireView().findViewById(listId);
        // Scrolling first makes the wanted row exist in the dialog's list before it is clicked.
        rows.scrollToPosition(position);
        HomeTabs.idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        HomeTabs.idle();
    }

    @Test
    public void browseTheStoriesAndPlayOneInItsRow() throws Exception {
        // The three stories in catalogue order; tab 5 is Travel, which holds only the last.
        assertEquals(Arrays.asList("The Lantern Keeper", "River of Stars", "The Night Train"), list());
        tab(5); // Travel
        assertEquals(Arrays.asList("The Night Train"), list());
        tab(0);
        stories.binding.etSearch.requestFocus();
        stories.binding.etSearch.setText("stars");
        HomeTabs.idle();
        assertEquals(Arrays.asList("River of Stars"), list());
        stories.binding.ivCloseSearchBox.performClick();
        HomeTabs.idle();
        // Closing the search restores Travel's single story; tab 1 then shows all three again.
        assertEquals(Arrays.asList("The Night Train"), list());
        tab(1);

        Story keeper = stories.storiesAdapter.filteredStories.get(0);
        // A stored 30 second file: playback must use it and queue no download.
        File stored = HomeTestBed.downloaded("Stories", "the_lantern_keeper_ava.mp3", 30, true);
        play(0);
        assertEquals(stored.getAbsolutePath(), HomeTestBed.playing(player).toString());
        assertTrue(HomeTabs.downloads().isEmpty());
        assertTrue(keeper.isSelected());
        StoriesAdapter.StoryViewHolder row = row(0);
        assertEquals(View.VISIBLE, row.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, row.binding.volumeBar.getVisibility());
        assertEquals(View.VISIBLE, row.binding.closeButton.getVisibility());
        assertEquals(View.VISIBLE, row.binding.settingsButton.getVisibility());

        // Paused from the mini player, so the clock moves the times but not the story.
        home.binding.ivPlayPause.performClick();
        // Waits for the paused story to load, so the seeks below act on a ready player.
        HomeTabs.waitFor(() -> player.getPlaybackState() == Player.STATE_READY);
        HomeTabs.advance(1000);
        // The bar's max is the story's length in ms, 30000 for the stored file.
        assertEquals(30000, row.binding.progressBar.getMax());
        // A drag seeks the player: at 20000 of 30000 ms the row shows 00:20 elapsed and - 00:10
        // left once a second passes for it to refresh.
        HomeTabs.drag(row.binding.progressBar, 20000);
        assertEquals(20000, player.getCurrentPosition());
        HomeTabs.advance(1000);
        assertEquals("00:20", row.binding.currentTime.getText().toString());
        assertEquals("- 00:10", row.binding.remainingTime.getText().toString());
        // Seeking back to 5000 ms gives 00:05 and - 00:25, and the bar stays at the seek point
        // because the player is paused.
        HomeTabs.drag(row.binding.progressBar, 5000);
        HomeTabs.advance(1000);
        assertEquals("00:05", row.binding.currentTime.getText().toString());
        assertEquals("- 00:25", row.binding.remainingTime.getText().toString());
        assertEquals(5000, row.binding.progressBar.getProgress());
        // Progress 30 of the 0 to 100 bar sets the player's volume to 0.3.
        HomeTabs.drag(row.binding.volumeBar, 30);
        assertEquals(0.3f, player.getVolume(), 0.001f);
        HomeTestBed.screenshot(home.getWindow().getDecorView(), "stories-playing.png");

        // Closing the row stops the player, unmarks the story, empties the queue and brings the
        // row's play button back.
        row.binding.closeButton.performClick();
        HomeTabs.idle();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertFalse(keeper.isSelected());
        assertEquals(View.VISIBLE, row(0).binding.playButton.getVisibility());
        assertEquals(0, home.queueAdapter.getItemCount());
    }

    @Test
    public void theNarrationSheetChoosesTheNarratorTheSpeedAndTheLoop() throws Exception {
        Story keeper = stories.storiesAdapter.filteredStories.get(0);
        play(0);
        // With no stored copy, the default narrator's file streams and one download is queued.
        assertEquals("https://cdn.example/stories/the_lantern_keeper_ava.mp3", HomeTestBed.playing(player).toString());
        assertEquals(1, HomeTabs.downloads().size());

        row(0).binding.settingsButton.performClick();
        HomeTabs.idle();
        // The settings button opens the sheet expanded, showing the playing story's narrator and
        // speed.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, stories.narrationBottomSheet.getState());
        TextView narrator = stories.binding.narrationSetting.tvNarrator;
        TextView speed = stories.binding.narrationSetting.tvSelectedNarrationSpeed;
        assertEquals("Ava", narrator.getText().toString());
        assertEquals("1.0x", speed.getText().toString());
        HomeTestBed.screenshot(home.getWindow().getDecorView(), "stories-sheet.png");

        stories.binding.narrationSetting.llNarrator.performClick();
        HomeTabs.idle();
        // The second row of the narrators list switches the story to that narrator's file; it
        // keeps playing and stays one queue entry.
        choose(R.id.rv_narrators, 1);
        assertEquals("Noah", narrator.getText().toString());
        assertEquals("https://cdn.example/stories/the_lantern_keeper_noah.mp3", HomeTestBed.playing(player).toString());
        assertTrue(player.getPlayWhenReady());
        assertTrue(keeper.isSelected());
        assertEquals(1, home.queueAdapter.getItemCount());

        stories.binding.narrationSetting.llNarrationSpeed.performClick();
        HomeTabs.idle();
        // Row 20 of the speed list is 1.5x, applied to the player and shown in the sheet.
        choose(R.id.rv_playback_speed, 20);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5x", speed.getText().toString());

        // The loop switch is saved to preferences at once, with no idle needed.
        stories.binding.narrationSetting.swtNarrationInLoop.performClick();
        assertTrue(AppPreferences.preferences.getBoolean("loop_narration", false));

        // Another story played under the open sheet: its settings button shows its own narrator.
        play(2);
        row(2).binding.settingsButton.performClick();
        HomeTabs.idle();
        assertEquals("Mira", narrator.getText().toString());
        // The sheet goes with the story that its row's close stops.
        row(2).binding.closeButton.performClick();
        HomeTabs.idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, stories.narrationBottomSheet.getState());
    }

    /** The sheet goes with a story stopped in Now Playing or on its details screen. */
    @Test
    public void theSheetGoesWhenItsStoryIsStoppedElsewhere() throws Exception {
        HomeTestBed.downloaded("Stories", "river_of_stars_ava.mp3", 60, true);
        HomeTestBed.downloaded("Stories", "the_lantern_keeper_ava.mp3", 60, true);
        // The middle story plays from a stored 60 second file, and the mini player then opens Now
        // Playing.
        play(1);
        row(1).binding.settingsButton.performClick();
        HomeTabs.idle();
        home.binding.miniPlayerView.performClick();
        HomeTabs.idle();
        List<Fragment> screens = home.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the screen that was just opened.
        RecyclerView nowPlaying = screens.get(screens.size() - 1).requireView().findViewById(R.id.rvNowPlayingList);
        HomeTestBed.rowWithText(nowPlaying, "River of Stars").findViewById(R.id.btnClose).performClick();
        HomeTabs.idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, stories.narrationBottomSheet.getState());

        // Back closes Now Playing, so the tab's rows can be tapped again.
        home.onBackPressed();
        HomeTabs.idle();
        play(0);
        row(0).binding.settingsButton.performClick();
        HomeTabs.idle();
        // A row tap opens the story's details; its stop button must hide the sheet too.
        row(0).itemView.performClick();
        HomeTabs.idle();
        screens = home.getSupportFragmentManager().getFragments();
        screens.get(screens.size() - 1).requireView().findViewById(R.id.btnStop).performClick();
        HomeTabs.idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, stories.narrationBottomSheet.getState());
    }

    @Test
    public void playingAStoryAfterFilteringMovesTheMark() throws Exception {
        // Story 2 plays first, then story 0 is played from the filtered Fantasy list, where it
        // sits at position 0.
        play(2);
        tab(3); // Fantasy
        play(0);
        assertEquals("https://cdn.example/stories/the_lantern_keeper_ava.mp3", HomeTestBed.playing(player).toString());
        tab(1);
        // Back in All, only the story played last is marked.
        assertTrue(stories.storiesAdapter.filteredStories.get(0).isSelected());
        assertFalse(stories.storiesAdapter.filteredStories.get(2).isSelected());
    }

    @Test
    public void atTheEndTheStoryStartsOverWhenLoopingElseItIsNoLongerMarkedEvenFilteredAway() throws Exception {
        // A 3 second file, so 4 seconds of clock are enough to reach its end.
        HomeTestBed.downloaded("Stories", "the_lantern_keeper_ava.mp3", 3, true);
        Story keeper = stories.storiesAdapter.filteredStories.get(0);
        play(0);
        row(0).binding.settingsButton.performClick();
        HomeTabs.idle();
        stories.binding.narrationSetting.swtNarrationInLoop.performClick();
        HomeTabs.waitFor(() -> player.getPlaybackState() == Player.STATE_READY);

        // A one-element array, because the anonymous listener can change the contents of a
        // captured local but cannot reassign it.
        int[] ends = {0};
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ends[0] += state == Player.STATE_ENDED ? 1 : 0;
            }
        });
        HomeTabs.advance(4000);
        // Ended, and playing again from the start (within the same 4s, so short of the 3s end).
        HomeTabs.waitFor(() -> ends[0] >= 1 && player.getPlaybackState() == Player.STATE_READY);
        assertTrue(player.getCurrentPosition() < 3000);
        assertTrue(player.getPlayWhenReady());
        assertTrue(keeper.isSelected());

        // With the loop off, the end stops the story; Travel leaves the playing story out of the
        // visible rows, so its unmarking must reach a story that is not shown.
        stories.binding.narrationSetting.swtNarrationInLoop.performClick();
        tab(5); // Travel: the playing story is filtered away when it ends
        HomeTabs.advance(4000);
        HomeTabs.waitFor(() -> !keeper.isSelected());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, stories.narrationBottomSheet.getState());
        tab(1);
        // Back in All, the ended story's row shows its play button and hides its progress.
        assertEquals(View.VISIBLE, row(0).binding.playButton.getVisibility());
        assertEquals(View.GONE, row(0).binding.progressBar.getVisibility());
    }

    @Test
    public void theChosenSpeedIsMarkedInItsDialogAndKeptForTheNextStory() throws Exception {
        play(0);
        row(0).binding.settingsButton.performClick();
        HomeTabs.idle();
        stories.binding.narrationSetting.llNarrationSpeed.performClick();
        HomeTabs.idle();
        // Row 5 of the speed list is 0.75x.
        choose(R.id.rv_playback_speed, 5);
        assertEquals(0.75f, player.getPlaybackParameters().speed, 0.001f);

        row(0).binding.closeButton.performClick();
        HomeTabs.idle();
        play(1);
        // The speed stays on the player for the next story, and that story's sheet shows it.
        assertEquals(0.75f, player.getPlaybackParameters().speed, 0.001f);
        row(1).binding.settingsButton.performClick();
        HomeTabs.idle();
        assertEquals("0.75x", stories.binding.narrationSetting.tvSelectedNarrationSpeed.getText().toString());
        stories.binding.narrationSetting.llNarrationSpeed.performClick();
        HomeTabs.idle();
        RecyclerView speeds = home.getSupportFragmentManager().findFragmentByTag("SMDialog").requireView().findViewById(R.id.rv_playback_speed);
        // Shown as the dialog opens, in the middle of its five rows.
        assertEquals(2, speeds.indexOfChild(speeds.findViewHolderForAdapterPosition(5).itemView));
        // The chosen speed's row is drawn in actionBlue, so its text colour identifies it.
        int marked = home.getColor(R.color.actionBlue);
        assertEquals("0.75x", ((TextView) speeds.findViewHolderForAdapterPosition(5).itemView).getText().toString());
        assertEquals(marked, ((TextView) speeds.findViewHolderForAdapterPosition(5).itemView).getCurrentTextColor());
    }
}
