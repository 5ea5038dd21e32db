/*
 * Drives Home's Sounds tab through its views on a fixed 360 by 720 dp screen with native graphics,
 * so the tag strip, the grid rows and the screenshots lay out. Each test starts Home through
 * HomeTabs and stops it afterwards, so no player service carries into the next test. grid reads
 * the names in the adapter's filteredSounds, and tab scrolls the tag strip to a position and
 * clicks it. type focuses and fills the search box, and row returns a grid row's view. Every
 * interaction is followed by HomeTabs.idle so the adapters redraw before the checks.
 */
package app.ixsavex.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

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
import app.ixsavex.fragment.SoundOrStoryDetailsFragment;
import app.ixsavex.listeners.SoundsFragment;
import app.ixsavex.model.Sound;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Home's Sounds tab: the catalogue grid with its tag tabs and search (J10), and adding, removing and setting the volume
 * of the sounds in the playing mix (J11).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SoundsTabTest {
    private HomeActivity home;
    private SoundsFragment sounds;

    @Before
    public void start() throws Exception {
        home = HomeTabs.startHome();
        sounds = home.getSoundsFragment();
    }

    @After
    public void stop() throws Exception {
        HomeTabs.stopHome();
    }

    private List<String> grid() {
        List<String> names = new ArrayList<>();
        for (Sound sound : sounds.soundsAdapter.filteredSounds) {
            names.add(sound.getName());
        }
        return names;
    }

    private void tab(int position) throws Exception {
        // Scrolling first makes the tab's view holder exist; for a position not laid out the
        // lookup gives null.
        sounds.binding.rvTabList.scrollToPosition(position);
        HomeTabs.idle();
        sounds.binding.rvTabList.findViewHolderForAdapterPosition(position).itemView.performClick();
        HomeTabs.idle();
    }

    private void type(String text) throws Exception {
        // The box takes the user's tap (focus), then the text as it is typed.
        sounds.binding.etSearch.requestFocus();
        sounds.binding.etSearch.setText(text);
        HomeTabs.idle();
    }

    /**
     * Null unless the row is laid out; only the first rows of the grid are used.
     */
    private View row(int position) {
        return sounds.binding.rvSoundList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tapsOnTheTagStripWhileItIsRedrawnDoNothing() throws Exception {
        tab(3); // Nature
        // The holders are taken before notifyDataSetChanged, so the clicks land on views being
        // redrawn; they must change neither the search box, the grid nor the selected tab.
        View search = sounds.binding.rvTabList.findViewHolderForAdapterPosition(0).itemView;
        View all = sounds.binding.rvTabList.findViewHolderForAdapterPosition(1).itemView;
        sounds.tabListAdapter.notifyDataSetChanged();
        search.performClick();
        all.performClick();
        HomeTabs.idle();
        assertFalse(sounds.binding.etSearch.isShown());
        assertEquals(Arrays.asList("Ocean Waves", "Forest Night"), grid());
        assertEquals(3, sounds.tabListAdapter.selectedIndex);
    }

    @Test
    public void browseTheSoundsByTagAndSearchThem() throws Exception {
        // Tab 1, All, is selected at start, so the grid is in catalogue order.
        assertEquals(Arrays.asList("Rain on Leaves", "Ocean Waves", "Brown Noise", "Forest Night", "Thunderstorm"), grid());

        tab(3); // Nature
        assertEquals(Arrays.asList("Ocean Waves", "Forest Night"), grid());
        assertTrue(sounds.binding.rvTabList.findViewHolderForAdapterPosition(3).itemView.isSelected());
        assertFalse(sounds.binding.rvTabList.findViewHolderForAdapterPosition(1).itemView.isSelected());

        tab(0);
        assertEquals(View.VISIBLE, sounds.binding.etSearch.getVisibility());
        type("RAIN"); // a name, and Thunderstorm's description
        assertEquals(Arrays.asList("Rain on Leaves", "Thunderstorm"), grid());
        type("owls");
        assertEquals(Arrays.asList("Forest Night"), grid());
        HomeTestBed.screenshot(home.getWindow().getDecorView(), "sounds-search.png");

        // Closing the search clears the text, shows the strip again and restores the grid of the
        // tab chosen before the search, Nature.
        sounds.binding.ivCloseSearchBox.performClick();
        HomeTabs.idle();
        assertEquals("", sounds.binding.etSearch.getText().toString());
        assertEquals(View.VISIBLE, sounds.binding.rvTabList.getVisibility());
        assertEquals(Arrays.asList("Ocean Waves", "Forest Night"), grid());
    }

    @Test
    public void tapASoundToAddItToTheMixSetItsVolumeAndTapAgainToRemoveIt() throws Exception {
        // Stores a local copy of the rain sound, so adding it must play that file and queue no
        // download.
        File stored = HomeTestBed.downloaded("SoundScape", "rain_on_leaves.mp3", 5, true);
        Sound rain = sounds.soundsAdapter.filteredSounds.get(0);
        Sound waves = sounds.soundsAdapter.filteredSounds.get(1);

        row(0).performClick();
        HomeTabs.idle();
        SimpleExoPlayer rainPlayer = HomeTestBed.playerOf(rain);
        assertTrue(rain.isSelected());
        assertEquals(stored.getAbsolutePath(), HomeTestBed.playing(rainPlayer).toString());
        assertTrue(rainPlayer.getPlayWhenReady());
        assertTrue(HomeTabs.downloads().isEmpty());
        assertEquals(1, home.queueAdapter.getItemCount());
        SeekBar volume = row(0).findViewById(R.id.volumeBar);
        assertEquals(View.VISIBLE, volume.getVisibility());

        row(1).performClick();
        HomeTabs.idle();
        // Waves has no local copy, so it streams from its catalogue address and one download job
        // is queued.
        assertEquals("https://cdn.example/sounds/ocean_waves.mp3", HomeTestBed.playing(HomeTestBed.playerOf(waves)).toString());
        assertEquals(1, HomeTabs.downloads().size());
        assertEquals(2, home.queueAdapter.getItemCount());
        HomeTestBed.screenshot(home.getWindow().getDecorView(), "sounds-mix.png");

        // Progress 20 gives volume 0.2: the bar runs 0 to 100 against the player's 0 to 1.
        HomeTabs.drag(volume, 20);
        assertEquals(0.2f, rainPlayer.getVolume(), 0.001f);

        // Tapping a sound that is in the mix removes it: its player goes idle, the queue drops to
        // one and its volume bar hides.
        row(0).performClick();
        HomeTabs.idle();
        assertFalse(rain.isSelected());
        assertEquals(Player.STATE_IDLE, rainPlayer.getPlaybackState());
        assertEquals(1, home.queueAdapter.getItemCount());
        assertEquals(View.GONE, ((SeekBar) row(0).findViewById(R.id.volumeBar)).getVisibility());
    }

    @Test
    public void theTabsFilterByFirstTagOrListNewestFirstAndClosingTheSearchKeepsTheTab() throws Exception {
        tab(5); // Ambience: a second tag of two sounds, the first of none
        assertTrue(grid().isEmpty());

        tab(2); // New
        // New lists newest first, which differs from the catalogue order seen under All.
        assertEquals(Arrays.asList("Thunderstorm", "Forest Night", "Brown Noise", "Rain on Leaves", "Ocean Waves"), grid());
        tab(0);
        type("noise");
        assertEquals(Arrays.asList("Brown Noise"), grid());
        sounds.binding.ivCloseSearchBox.performClick();
        HomeTabs.idle();
        // After the search closes, the grid is New's list again, not the search result.
        assertEquals("Thunderstorm", grid().get(0));

        tab(1); // All: the catalogue's order
        assertEquals(Arrays.asList("Rain on Leaves", "Ocean Waves", "Brown Noise", "Forest Night", "Thunderstorm"), grid());
    }

    @Test
    public void aComplexSoundIsAddedByPlayRemovedByCloseAndItsRowOpensItsDetails() throws Exception {
        // The fourth sound is added with its play button, because a tap on its row opens its
        // details instead.
        Sound forest = sounds.soundsAdapter.filteredSounds.get(3);
        row(3).findViewById(R.id.btnPlay).performClick();
        HomeTabs.idle();
        assertTrue(forest.isSelected());
        assertEquals("https://cdn.example/sounds/forest_night_crickets.mp3", HomeTestBed.playing(HomeTestBed.playerOf(forest)).toString());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.btnClose).getVisibility());
        // The bar starts at the sound's volume times 100, truncated to an int.
        assertEquals((int) (forest.getVolume() * 100f), ((SeekBar) row(3).findViewById(R.id.volumeBar)).getProgress());
        HomeTabs.drag(row(3).findViewById(R.id.volumeBar), 70);
        assertEquals(0.7f, HomeTestBed.playerOf(forest).getVolume(), 0.001f);

        row(3).findViewById(R.id.btnClose).performClick();
        HomeTabs.idle();
        assertFalse(forest.isSelected());
        assertEquals(0, home.queueAdapter.getItemCount());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.btnPlay).getVisibility());

        row(3).performClick();
        HomeTabs.idle();
        SoundOrStoryDetailsFragment details = null;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SoundOrStoryDetailsFragment) {
                details = (SoundOrStoryDetailsFragment) fragment;
            }
        }
        // The details screen holds the tapped sound under extra_data; if no details fragment were
        // found, details stays null and this line fails.
        assertEquals(forest, details.requireArguments().getParcelable("extra_data"));
    }
}
