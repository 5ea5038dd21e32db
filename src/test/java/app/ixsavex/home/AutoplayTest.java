/*
 * Checks autoplay of a saved mix when Home starts. A mix holding one sound and one story is
 * inserted into the database, its id is stored under the autoplay_id preference, and Home is
 * started. The test then expects both items queued, the service playing the story, the sound's
 * player set to play and the mini player raised. A second test points autoplay_id at an id with no
 * saved mix and expects nothing to be queued.
 */
package app.ixsavex.home;

import static app.ixsavex.HomeTestBed.playerOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.ixsavex.R;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Mixes;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.utils.AppPreferences;

/** J09: the saved mix chosen for autoplay plays when Home starts. */
public class AutoplayTest extends HomeTestBase {

    @Test
    public void chosenMixPlaysWhenHomeStarts() throws Exception {
        Sound sound = DataProvider.sounds.get(1);
        Story story = DataProvider.storyList.get(2);
        // The returned row id is narrowed to int for the preference, which is written with commit
        // so it is stored before Home reads it.
        long id = IxsaVexDatabase.Companion.getInstance(app).getSoundDao()
                .insertMixes(new Mixes(0, "Evening", new ArrayList<>(List.of(sound)), story, "", false));
        AppPreferences.preferences.edit().putInt("autoplay_id", (int) id).commit();

        startHome();
        // Two queue items are expected: the sound and the story.
        waitFor(() -> home.queueAdapter.getItemCount() == 2);
        assertEquals("Evening", home.getBinding().mixesName.getText().toString());
        assertEquals(2, home.getBinding().cardStackView.getChildCount());
        assertEquals(story.getId(), service.getCurrentStory().getId());
        assertTrue(service.getPlayer().getMediaItemCount() == 1 && service.getPlayer().getPlayWhenReady());
        assertTrue(playerOf(DataProvider.sounds.get(1)).getPlayWhenReady());

        // Whichever came first, the measure or the mix, the mini player is in sight.
        idle();
        // The offset is positive once the mini player has been measured, and the mini player is
        // moved up by exactly that amount.
        assertTrue(home.getMiniPlayerOffset() > 0);
        assertEquals(-home.getMiniPlayerOffset(), home.getBinding().miniPlayerView.getTranslationY(), 0f);
        // The Sounds rows on screen hold the playing instances: a tap on the playing row takes it out of the mix.
        Sound playing = DataProvider.sounds.get(1);
        RecyclerView rows = home.getSoundsFragment().binding.rvSoundList;
        // The row at position 1 must be the very Sound object in the mix, not an equal copy, so
        // its selected state matches what is playing.
        assertSame(playing, home.getSoundsFragment().soundsAdapter.filteredSounds.get(1));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.volumeBar).getVisibility());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertFalse(playing.isSelected());
        // Only the story remains in the queue.
        assertEquals(1, home.queueAdapter.getItemCount());
    }

    @Test
    public void autoplayOfAMixNoLongerSavedPlaysNothing() throws Exception {
        // The database was reset before the test, so id 7 names no saved mix.
        AppPreferences.preferences.edit().putInt("autoplay_id", 7).commit();
        startHome();
        // waitFor ignores runUntil's result, so this only gives background work time to run; the
        // queue is then checked to be empty.
        waitFor(() -> home.queueAdapter.getItemCount() > 0);
        assertEquals(0, home.queueAdapter.getItemCount());
        assertEquals(0f, home.getBinding().miniPlayerView.getTranslationY(), 0f);
    }
}
