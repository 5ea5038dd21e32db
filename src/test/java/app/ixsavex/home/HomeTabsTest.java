/*
 * Walks Home's tabs through the bottom navigation and uses visibleTabs to check which fragment is
 * visible after each tap. textsShown gathers the visible text so the Sounds list can be spotted by
 * a row title. The test then opens Now Playing from the mini player. It checks that back first
 * pops it, then moves the task to the background without finishing Home.
 */
package app.ixsavex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.ixsavex.R;
import app.ixsavex.fragment.MixesFragment;
import app.ixsavex.listeners.MixDetailsFragment;
import app.ixsavex.listeners.SoundsFragment;
import app.listeners.SettingsFragment;
import app.listeners.StoriesFragment;

/** J06: Home opens on the Sounds tab, the bottom navigation switches the tabs, back pops or sends the task back. */
public class HomeTabsTest extends HomeTestBase {

    @Test
    public void tabsSwitchAndBackPopsThenMovesTaskBack() {
        startHome();
        assertEquals(List.of(SoundsFragment.class), visibleTabs());
        assertTrue(textsShown(home.getWindow().getDecorView()).contains("Rain on Leaves"));

        // These are parallel arrays: each tap must leave exactly the fragment at the same index
        // visible, ending back on Sounds.
        int[] items = {R.id.navigation_stories, R.id.navigation_mixes, R.id.navigation_settings, R.id.navigation_sounds};
        Class<?>[] tabs = {StoriesFragment.class, MixesFragment.class, SettingsFragment.class, SoundsFragment.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            idle();
            assertEquals(List.of(tabs[i]), visibleTabs());
        }
        // Coming back to Sounds shows its rows again.
        assertTrue(textsShown(home.getWindow().getDecorView()).contains("Rain on Leaves"));

        // Tapping the mini player opens Now Playing over Home; back pops it.
        home.getBinding().miniPlayerView.performClick();
        idle();
        // Now Playing is found in the activity's content container, on top of Home.
        assertTrue(home.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MixDetailsFragment);
        home.onBackPressed();
        idle();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(shadowOf(home).isTaskMovedToBack());

        // With nothing to pop, the task goes to the background and Home stays.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    /**
     * Keeps fragments that report themselves visible and whose view is shown, which requires every
     * ancestor of the view to be visible too.
     */
    private List<Class<?>> visibleTabs() {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView().isShown()) {
                visible.add(fragment.getClass());
            }
        }
        return visible;
    }

    private static List<String> textsShown(View view) {
        List<String> texts = new ArrayList<>();
        // A view counts only if it and all its ancestors are visible, and a hidden group is not
        // descended into, so its children never add text.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsShown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
