/*
 * Robolectric tests that drive Home's details screen for a sound or story through the shared
 * HomeTestBed. Each test opens a row in a Home list and waits for the details fragment to sit on
 * top. It then clicks the fragment's preview rings, variation rows and Play, Restart, Stop and
 * Close buttons. Assertions read back the views, the PreviewAdapter's player, the model objects'
 * selected and playing flags, and the size of Home's queue. The bed is started before each test
 * and stopped after it, so every test begins from a fresh Home.
 */
package app.ixsavex.details;

import static app.ixsavex.HomeTestBed.idle;
import static app.ixsavex.HomeTestBed.playerOf;
import static app.ixsavex.HomeTestBed.playing;
import static app.ixsavex.HomeTestBed.rowWithText;
import static app.ixsavex.HomeTestBed.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ixsavex.HomeTestBed;
import app.ixsavex.R;
import app.ixsavex.adapter.PreviewAdapter;
import app.ixsavex.fragment.SoundOrStoryDetailsFragment;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;

/**
 * J14: the details screen of a sound or story, opened from its row over Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = RecordingJobScheduler.class)
public class DetailsScreenTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so this field gives each test its
     * own bed.
     */
    private final HomeTestBed bed = new HomeTestBed();

    @Before
    public void startHome() throws Exception {
        bed.start();
    }

    @After
    public void stopHome() throws Exception {
        bed.stop();
    }

    @Test
    public void complexSoundDetailsPreviewChooseAndPlay() throws Exception {
        RecyclerView sounds = bed.home.findViewById(R.id.rvSoundList);
        // The list fills asynchronously, so rows are awaited before any is looked up by its text.
        assertTrue(runUntil(() -> sounds.getChildCount() > 0));
        rowWithText(sounds, "Forest Night").performClick();
        idle();
        assertTrue(bed.top() instanceof SoundOrStoryDetailsFragment);
        View details = bed.topView();
        // Index 3 of the bundled sounds is expected to be the one titled Forest Night; the title
        // check below ties the two together.
        Sound forest = DataProvider.sounds.get(3);
        assertEquals("Forest Night", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(forest.getTags().get(0), ((TextView) details.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals(forest.getDescription(), ((TextView) details.findViewById(R.id.tv_about)).getText().toString());
        GradientDrawable header = (GradientDrawable) details.findViewById(R.id.gradient_view_bg).getBackground();
        // The header gradient runs from the sound's first colour string to its second, each parsed
        // with Color.parseColor, so both ends are compared as ints in that order.
        assertArrayEquals(new int[]{Color.parseColor(forest.getColors().get(0)), Color.parseColor(forest.getColors().get(1))}, header.getColors());
        RecyclerView variations = details.findViewById(R.id.rv_narrators);
        // Forest Night is expected to have exactly two variations, both laid out as rows at this
        // screen size.
        assertEquals(2, variations.getChildCount());
        Variation second = forest.getVariations().get(1);
        View secondRow = rowWithText(variations, second.getName());

        // The preview plays a short clip of the variation with its ring running, and a tap while
        // it plays stops it. (Audio renders at once under Robolectric, so the tap is made from
        // the player's own "now playing" callback.)
        PreviewAdapter adapter = (PreviewAdapter) variations.getAdapter();
        View ring = secondRow.findViewById(R.id.pbPreview);
        // A one-element array lets the anonymous listener set a flag that the test then polls,
        // since a local boolean can't be assigned from inside the listener.
        boolean[] ringRanWhilePlaying = new boolean[1];
        ring.performClick();
        assertEquals(Uri.parse(second.getUrl()), playing(adapter.player));
        // The preview is clipped to end at 15 000 ms, so only the first fifteen seconds of the
        // variation are queued.
        assertEquals(15_000, adapter.player.getCurrentMediaItem().clippingProperties.endPositionMs);
        adapter.player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The guard makes the check and the stopping tap happen once, on the first switch
                // to playing; later callbacks, including the one the tap itself causes, skip the
                // block.
                if (isPlaying && !ringRanWhilePlaying[0]) {
                    ringRanWhilePlaying[0] = adapter.getProgressAnimator().isStarted();
                    ring.performClick();
                }
            }
        });
        assertTrue(runUntil(() -> ringRanWhilePlaying[0]));
        // After the second tap the preview player is no longer set to play, and the variation's
        // own playing flag is cleared as well.
        assertFalse(adapter.player.getPlayWhenReady());
        assertFalse(second.isPlaying());

        // Choosing the variation names it on Play, and Play plays it through the app's player.
        secondRow.performClick();
        idle();
        TextView play = details.findViewById(R.id.btnPlay);
        // The Play label is "Play " followed by the chosen variation's name, which shows the row
        // click changed the selection.
        assertEquals("Play " + second.getName(), play.getText().toString());
        play.performClick();
        idle();
        assertTrue(forest.isSelected());
        // playerOf gives the player the app made for Forest Night, and it must be loaded with the
        // chosen second variation's URL rather than the first one's.
        assertEquals(Uri.parse(second.getUrl()), playing(playerOf(forest)));
        assertEquals(1, bed.home.queueAdapter.getItemCount());
        // Once the sound is playing, Play is hidden and Stop takes its place.
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnStop).getVisibility());

        // Restart plays it again from the start, still one card in the stack.
        SimpleExoPlayer first = playerOf(forest);
        details.findViewById(R.id.btnRestart).performClick();
        idle();
        // Restart builds a new player for the sound instead of rewinding the old one, so the
        // instance must differ while the URL stays the same.
        assertNotSame(first, playerOf(forest));
        assertEquals(Uri.parse(second.getUrl()), playing(playerOf(forest)));
        assertTrue(runUntil(forest::isPlaying));
        assertEquals(1, bed.home.queueAdapter.getItemCount());

        // Stop deselects the sound, empties the queue and brings the Play button back.
        details.findViewById(R.id.btnStop).performClick();
        idle();
        assertFalse(forest.isSelected());
        assertEquals(0, bed.home.queueAdapter.getItemCount());
        assertEquals(View.VISIBLE, play.getVisibility());

        details.findViewById(R.id.btn_close).performClick();
        idle();
        // Close pops the details fragment, and Home's sound list is shown again.
        assertFalse(bed.top() instanceof SoundOrStoryDetailsFragment);
        assertTrue(sounds.isShown());
    }

    /**
     * A preview pauses a sound already playing in the mix and resumes it once the preview ends by
     * itself; a second preview pauses it again.
     */
    @Test
    public void aPreviewThatEndsHandsThePausedMixBack() throws Exception {
        RecyclerView sounds = bed.home.findViewById(R.id.rvSoundList);
        assertTrue(runUntil(() -> sounds.getChildCount() > 0));
        Sound rain = DataProvider.sounds.get(0);
        // A stored file that plays by the clock, so the mix plays steadily until paused.
        HomeTestBed.downloaded("SoundScape", "rain_on_leaves.mp3", 60, true);
        rowWithText(sounds, rain.getName()).performClick();
        // The sound row click starts rain, and waiting until it plays makes the later pause
        // observable.
        assertTrue(runUntil(rain::isPlaying));
        rowWithText(sounds, "Forest Night").performClick();
        idle();
        RecyclerView variations = bed.topView().findViewById(R.id.rv_narrators);
        PreviewAdapter adapter = (PreviewAdapter) variations.getAdapter();
        variations.getChildAt(0).findViewById(R.id.pbPreview).performClick();
        idle();
        assertTrue("the preview pauses the mix: Home's button shows play", bed.home.binding.ivPlayPause.isSelected());
        // The stand-in's clip lasts a second: the preview ends by itself, and the mix plays again.
        assertTrue(runUntil(() -> adapter.player.getPlaybackState() == Player.STATE_ENDED && rain.isPlaying()));
        assertFalse(bed.home.binding.ivPlayPause.isSelected());
        // The row was redrawn when its preview ended: its ring is looked up again.
        variations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pbPreview).performClick();
        idle();
        // The second preview pauses the mix again, so the pause and resume hand-off works more
        // than once.
        assertTrue(bed.home.binding.ivPlayPause.isSelected());
        assertFalse(rain.isPlaying());
    }

    /**
     * A story whose variation list was emptied must still open its details and show its title; the
     * list is cleared on the DataProvider object itself, before Home shows the stories tab.
     */
    @Test
    public void aStoryWithNoVariationsOpensItsDetails() throws Exception {
        Story bare = DataProvider.storyList.get(2);
        bare.getVariations().clear();
        // Switching the bottom navigation to Stories is what brings rvStoryList into the layout.
        bed.home.binding.bottomNavigation.setSelectedItemId(R.id.navigation_stories);
        RecyclerView stories = bed.home.findViewById(R.id.rvStoryList);
        assertTrue(runUntil(() -> stories.getChildCount() > 0));
        rowWithText(stories, bare.getName()).performClick();
        idle();
        assertTrue(bed.top() instanceof SoundOrStoryDetailsFragment);
        assertEquals(bare.getName(), ((TextView) bed.topView().findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Story 0 is started from its list row and story 1 from its own details. Afterwards only story
     * 1 is selected, it is current in the service, and it is alone in the queue.
     */
    @Test
    public void playingAStoryFromItsDetailsReplacesThePlayingOne() throws Exception {
        Story first = DataProvider.storyList.get(0);
        Story second = DataProvider.storyList.get(1);
        bed.home.binding.bottomNavigation.setSelectedItemId(R.id.navigation_stories);
        RecyclerView stories = bed.home.findViewById(R.id.rvStoryList);
        assertTrue(runUntil(() -> stories.getChildCount() > 0));
        // The list row's own Play button starts the first story without opening its details.
        rowWithText(stories, first.getName()).findViewById(R.id.btnPlay).performClick();
        rowWithText(stories, second.getName()).performClick();
        idle();
        View details = bed.topView();
        // The duration field shows the story's duration string unchanged.
        assertEquals(second.getDuration(), ((TextView) details.findViewById(R.id.tv_duration)).getText().toString());
        // There is one narrator row for each variation of the story.
        assertEquals(second.getVariations().size(), ((RecyclerView) details.findViewById(R.id.rv_narrators)).getChildCount());
        details.findViewById(R.id.btnPlay).performClick();
        idle();
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
        assertSame(second, bed.service.getCurrentStory());
        // Only one card remains, so the new story replaced the old one rather than being stacked
        // beside it.
        assertEquals(1, bed.home.queueAdapter.getItemCount());
    }
}
