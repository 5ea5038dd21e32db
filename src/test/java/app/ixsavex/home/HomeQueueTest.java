/*
 * Tests the queue under Home's mini player. The first test queues two sounds and a story, then
 * checks the card stack, that the story comes first and that the mini player is raised by its
 * height. It then checks that play/pause toggles every player together and that close clears all
 * of it. The second test saves the playing mix with the heart and sees it in the Mixes tab. It
 * then taps the heart again and waits for the background delete to clear the tag, the list and the
 * database. iconColor reads the heart's fill from the button's bitmap.
 */
package app.ixsavex.home;

import static app.ixsavex.HomeTestBed.playerOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;

import app.ixsavex.R;
import app.ixsavex.binding.MainScreenBinding;
import app.ixsavex.custom.SMButton;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Mixes;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.roomDB.IxsaVexDatabase;

/** J07: the queue of playing items under the mini player, and the mini player's buttons. */
public class HomeQueueTest extends HomeTestBase {

    @Test
    public void queuedItemsStackAndMiniPlayerPausesAndCloses() throws Exception {
        startHome();
        MainScreenBinding binding = home.getBinding();
        Sound rain = DataProvider.sounds.get(0);
        Sound waves = DataProvider.sounds.get(1);
        Story story = DataProvider.storyList.get(0);
        home.queueSound(rain);
        home.queueSound(waves);
        home.playStory(story);
        idle();

        assertEquals(3, binding.cardStackView.getChildCount());
        // The story sits at index 0 even though it was added last.
        assertEquals(story.getName(), home.queueAdapter.items.get(0).name);
        // The mini player is raised by its full height, within half a pixel.
        assertEquals(-binding.miniPlayerView.getHeight(), binding.miniPlayerView.getTranslationY(), 0.5f);
        // A mix that is not saved yet shows the save prompt instead of a name.
        assertEquals(home.getString(R.string.save_mix), binding.mixesName.getText().toString());
        assertTrue(playerOf(rain).getPlayWhenReady() && service.getPlayer().getPlayWhenReady());

        binding.ivPlayPause.performClick();
        // Selected play/pause means paused, and none of the three players still wants to play.
        assertTrue(binding.ivPlayPause.isSelected());
        assertFalse(playerOf(rain).getPlayWhenReady() || playerOf(waves).getPlayWhenReady()
                || service.getPlayer().getPlayWhenReady());
        binding.ivPlayPause.performClick();
        assertFalse(binding.ivPlayPause.isSelected());
        assertTrue(playerOf(waves).getPlayWhenReady() && service.getPlayer().getPlayWhenReady());

        // Close empties the stack, lowers the mini player, deselects the sounds and clears the
        // service's story and player items.
        binding.ivClose.performClick();
        idle();
        assertEquals(0, binding.cardStackView.getChildCount());
        assertEquals(0f, binding.miniPlayerView.getTranslationY(), 0f);
        assertFalse(rain.isSelected() || waves.isSelected());
        assertNull(service.getCurrentStory());
        assertEquals(0, service.getPlayer().getMediaItemCount());
    }

    @Test
    public void heartSavesTheMixThenUnsavesIt() throws Exception {
        startHome();
        MainScreenBinding binding = home.getBinding();
        home.queueSound(DataProvider.sounds.get(2));
        home.playStory(DataProvider.storyList.get(1));
        idle();

        binding.ivHeart.performClick();
        idle();
        List<Mixes> saved = IxsaVexDatabase.Companion.getInstance(app).getSoundDao().getAllMixes();
        assertEquals(1, saved.size());
        // The mini player shows the saved mix's name.
        assertEquals(saved.get(0).getName(), binding.mixesName.getText().toString());
        assertEquals(DataProvider.sounds.get(2), saved.get(0).getSounds().get(0));
        assertEquals(DataProvider.storyList.get(1).getId(), saved.get(0).getStory().getId());
        // The heart fills once the mix is saved, checked by sampling the colour of its pixel.
        assertEquals(home.getColor(R.color.iconHeartFilled), iconColor(binding.ivHeart));
        // The Mixes tab lists it.
        home.findViewById(R.id.navigation_mixes).performClick();
        idle();
        RecyclerView list = home.getMixesFragmentHolder().getValue().requireView().findViewById(R.id.rvMixesList);
        assertEquals(1, list.getChildCount());
        assertEquals(saved.get(0).getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // The loaded mix is un-saved (off the main thread), the heart empties and the tab no longer lists it.
        binding.ivHeart.performClick();
        // The unsave runs off the main thread, so the test waits for both the mini player's tag to
        // clear and the list to empty before asserting.
        waitFor(() -> binding.miniPlayerView.getTag() == null && list.getChildCount() == 0);
        assertNull(binding.miniPlayerView.getTag());
        assertEquals(0, list.getChildCount());
        assertEquals(0, IxsaVexDatabase.Companion.getInstance(app).getSoundDao().getAllMixes().size());
        assertEquals(home.getColor(R.color.iconHeart), iconColor(binding.ivHeart));
    }

    /**
     * Samples the bitmap at half its width and one eighth of its height; for a 96×96 bitmap that
     * is pixel (48, 12).
     */
    private static int iconColor(SMButton button) {
        // Above the icon's word, in its fill.
        return button.bitmap.getPixel(button.bitmap.getWidth() / 2, button.bitmap.getHeight() / 8);
    }
}
