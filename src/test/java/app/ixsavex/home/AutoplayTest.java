package app.ixsavex.home;

import static app.ixsavex.HomeTestBed.playerOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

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
        long id = IxsaVexDatabase.Companion.getInstance(app).getSoundDao()
                .insertMixes(new Mixes(0, "Evening", new ArrayList<>(List.of(sound)), story, "", false));
        AppPreferences.preferences.edit().putInt("autoplay_id", (int) id).commit();

        startHome();
        waitFor(() -> home.queueAdapter.getItemCount() == 2);
        assertEquals("Evening", home.getBinding().mixesName.getText().toString());
        assertEquals(2, home.getBinding().cardStackView.getChildCount());
        assertEquals(story.getId(), service.getCurrentStory().getId());
        assertTrue(service.getPlayer().getMediaItemCount() == 1 && service.getPlayer().getPlayWhenReady());
        assertTrue(playerOf(DataProvider.sounds.get(1)).getPlayWhenReady());
    }

    @Test
    public void autoplayOfAMixNoLongerSavedPlaysNothing() throws Exception {
        AppPreferences.preferences.edit().putInt("autoplay_id", 7).commit();
        startHome();
        waitFor(() -> home.queueAdapter.getItemCount() > 0);
        assertEquals(0, home.queueAdapter.getItemCount());
        assertEquals(0f, home.getBinding().miniPlayerView.getTranslationY(), 0f);
    }
}
