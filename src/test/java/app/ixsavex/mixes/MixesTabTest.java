/*
 * Drives Home's Mixes tab, and AutoPlayActivity's pick mode, against the app's Room database in a
 * Robolectric run with native graphics, so rows, tabs and dialogs are read off laid-out
 * RecyclerViews. Before each test two folders and two mixes are stored through the DAO and the
 * player service is bound. Each test then clicks rows, tabs and the StyledDialog tagged
 * "SMDialog", polls the visible list with waitFor, and checks the stored result through the DAO.
 * settle() waits out background work that should change nothing.
 */
package app.ixsavex.mixes;

import static app.ixsavex.HomeTestBed.screenshot;
import static app.ixsavex.HomeTestBed.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixsavex.HomeTestBed;
import app.ixsavex.R;
import app.ixsavex.activity.AutoPlayActivity;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.database.MixesDao;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.fragment.MixesFragment;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Mixes;
import app.ixsavex.model.MixesTag;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.utils.AppPreferences;

/**
 * The Mixes tab of Home (started directly, as it sits behind the purchase check): two saved mixes,
 * "Evening" (two sounds and a story, folder "Sleep") and "Morning" (one sound, folder "Focus").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MixesTabTest {
    private final HomeTestBed bed = new HomeTestBed();
    /** The autoplay chooser, where a test starts it instead of Home. */
    private ActivityController<?> controller;
    private HomeActivity home;
    private MixesFragment fragment;
    private MixesDao dao;
    private Story story;

    /**
     * Builds a Sound with one selected variation, "Soft", for id + ".mp3". The given colour is the
     * first of two colours, and the volume is 0.5.
     */
    private static Sound sound(String id, String name, String color) {
        ArrayList<Variation> variations = new ArrayList<>();
        variations.add(new Variation("Soft", id, "https://cdn.example/" + id + ".mp3", true, false, false, 0));
        return new Sound(id, name, new ArrayList<>(Arrays.asList(color, "#112244")), id + ".png",
                new ArrayList<>(Arrays.asList("Nature")), variations, true, false, false, 0, false, false, "sound",
                new ArrayList<>(), "", "", "", false, 0.5f);
    }

    @Before
    public void storeMixes() {
        Application app = RuntimeEnvironment.getApplication();
        // The DAO is taken from the same database instance the app reads, so rows inserted here
        // are what the fragment loads.
        dao = IxsaVexDatabase.Companion.getInstance(app).getSoundDao();
        Sound rain = sound("rain", "Rain", "#3366CC");
        Sound fire = sound("fire", "Fire", "#CC6633");
        story = new Story();
        story.setId("s1");
        story.setName("The Lighthouse");
        story.setColors(new ArrayList<>(Arrays.asList("#22AA55", "#114422")));
        story.getVariations().add(new Variation("Anna", "lighthouse", "https://cdn.example/lighthouse.mp3", true, false, false, 0));
        // The catalogue Splash would have loaded; Home plays a mix's items from it.
        DataProvider.sounds.addAll(Arrays.asList(rain, fire));
        DataProvider.stories.add(story);
        // The folders are inserted before the mixes that name them, and the tab strip lists them
        // in this order after "All".
        folder("Sleep");
        folder("Focus");
        dao.insertMixes(new Mixes(0, "Evening", Arrays.asList(rain, fire), story, "Sleep", false));
        dao.insertMixes(new Mixes(0, "Morning", Arrays.asList(fire), null, "Focus", false));
        // Home binds the player service; here the bind reaches a created service.
        bed.bindPlayerService();
    }

    @After
    public void close() throws Exception {
        // Only the autoplay test sets controller; its activity is shut down before the bed stops.
        if (controller != null) controller.pause().stop().destroy();
        bed.stop();
    }

    private void folder(String name) {
        MixesTag tag = new MixesTag();
        tag.setTag(name);
        dao.insertMixesTag(tag);
    }

    private void openMixesTab(int rows) {
        home = bed.startHome();
        home.binding.bottomNavigation.setSelectedItemId(R.id.navigation_mixes);
        fragment = home.getMixesFragmentHolder().getValue();
        // Waiting for "+ New Folder" as well as the row count ensures the folder tabs have loaded
        // too, since that tab comes last in Home's strip.
        waitFor(() -> fragment.mixesAdapter.getItemCount() == rows && fragment.tabs.contains("+ New Folder"));
    }

    /**
     * Only children currently laid out are read, so the names come in screen order and a row
     * scrolled out of view would be missed.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        RecyclerView list = fragment.binding.rvMixesList;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Only TextView children count, which leaves out the strip's first item, the one search opens
     * from. Adapter positions therefore run one ahead of this list: tab(1) is "All" and tab(2) is
     * "Sleep".
     */
    private List<String> tabs() {
        List<String> names = new ArrayList<>();
        RecyclerView strip = fragment.binding.rvTabList;
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i) instanceof TextView) names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * An adapter position has no view holder until it is scrolled into view and bound, so the test
     * scrolls first and then waits.
     */
    private View tab(int position) {
        RecyclerView strip = fragment.binding.rvTabList;
        strip.scrollToPosition(position);
        waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(String name) {
        RecyclerView list = fragment.binding.rvMixesList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tvName)).getText().toString().equals(name)) return child;
        }
        // The failure message lists the rows that were visible, which shows what the list held
        // instead.
        throw new AssertionError("no row " + name + " in " + rows());
    }

    /**
     * Returns null when no dialog is showing, which cancelDialog and the long press on "All" rely
     * on.
     */
    private StyledDialog dialog() {
        return (StyledDialog) home.getSupportFragmentManager().findFragmentByTag("SMDialog");
    }

    private View inDialog(int id) {
        return dialog().rootView.findViewById(id);
    }

    /**
     * Empty names are passed here too, to check that the dialogs ignore them.
     */
    private void typeAndClick(String name, int button) {
        ((EditText) inDialog(R.id.etName)).setText(name);
        inDialog(button).performClick();
    }

    private void cancelDialog() {
        inDialog(R.id.btnCancel).performClick();
        waitFor(() -> dialog() == null);
        assertNull(dialog());
    }

    /**
     * Position 0 of the strip opens the search box; focus is requested before typing so the field
     * takes the text as user input.
     */
    private void search(String text) {
        tab(0).performClick();
        waitFor(() -> fragment.binding.etSearch.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.binding.etSearch.getVisibility());
        fragment.binding.etSearch.requestFocus();
        fragment.binding.etSearch.setText(text);
    }


    /**
     * Reads the database directly, not the list, and returns null once the mix is deleted.
     */
    private Mixes stored(String name) {
        for (Mixes mix : dao.getAllMixes()) if (mix.getName().equals(name)) return mix;
        return null;
    }

    @Test
    public void mixesTabListsSearchesAndFiltersByFolder() throws Exception {
        openMixesTab(2);
        screenshot(home.getWindow().getDecorView(), "mixes-tab.png");
        assertEquals(Arrays.asList("Evening", "Morning"), rows());
        assertEquals(Arrays.asList("All", "Sleep", "Focus", "+ New Folder"), tabs());

        // "MOR" matches "Morning", so the search ignores case.
        search("MOR");
        waitFor(() -> rows().equals(Arrays.asList("Morning")));
        assertEquals(Arrays.asList("Morning"), rows());
        fragment.binding.ivCloseSearchBox.performClick();
        waitFor(() -> rows().size() == 2);
        // Closing the search restores both rows and shows the tab strip again.
        assertEquals(View.VISIBLE, fragment.binding.rvTabList.getVisibility());

        // Position 2 is "Sleep", which holds only "Evening"; position 1 is "All".
        tab(2).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Evening")));
        assertEquals(Arrays.asList("Evening"), rows());
        tab(1).performClick();
        waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("Evening", "Morning"), rows());
    }

    @Test
    public void tappingAMixPlaysItsSoundsAndStory() throws Exception {
        openMixesTab(2);
        row("Evening").performClick();
        // Three queue items: the mix's two sounds and its story.
        waitFor(() -> home.queueAdapter.getItemCount() == 3);
        screenshot(home.getWindow().getDecorView(), "mixes-played.png");
        assertEquals("Evening", home.binding.mixesName.getText().toString());
        assertEquals("The Lighthouse", home.playerService.getCurrentStory().getName());
        List<String> queued = new ArrayList<>();
        for (app.ixsavex.adapter.SpotAdapter.Spot spot : home.queueAdapter.items) queued.add(spot.name);
        // The queue lists "Fire" before "Rain", although the mix was stored with "Rain" first.
        assertEquals(Arrays.asList("Fire", "Rain", "The Lighthouse"), queued);
    }

    @Test
    public void mixOptionsRenameMoveAndDelete() throws Exception {
        openMixesTab(2);
        row("Evening").findViewById(R.id.ivMoreOption).performClick();
        inDialog(R.id.tvRename).performClick();
        typeAndClick("Night", R.id.btnRename);
        waitFor(() -> rows().contains("Night"));
        assertEquals(Arrays.asList("Night", "Morning"), rows());
        // The rename is checked in the database as well as in the list.
        assertNotNull(stored("Night"));

        row("Night").findViewById(R.id.ivMoreOption).performClick();
        inDialog(R.id.tvSendToFolder).performClick();
        RecyclerView folders = (RecyclerView) inDialog(R.id.rvTagList);
        waitFor(() -> folders.getChildCount() == 3);
        screenshot(dialog().getDialog().getWindow().getDecorView(), "mixes-move.png");
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < folders.getChildCount(); i++) choices.add(((TextView) folders.getChildAt(i)).getText().toString());
        // The move dialog offers "None" ahead of the stored folders, so child 2 is "Focus".
        assertEquals(Arrays.asList("None", "Sleep", "Focus"), choices);
        folders.getChildAt(2).performClick();
        waitFor(() -> "Focus".equals(stored("Night").getFolder()));
        assertEquals("Focus", stored("Night").getFolder());
        settle(); // the list reloads after the move

        for (String name : new String[]{"Night", "Morning"}) {
            row(name).findViewById(R.id.ivMoreOption).performClick();
            inDialog(R.id.tvDelete).performClick();
            waitFor(() -> !rows().contains(name));
            assertNull(stored(name));
        }
        // Once both mixes are deleted, the empty state shows its create button.
        assertEquals(View.VISIBLE, fragment.binding.btnCreateMix.getVisibility());
    }

    @Test
    public void foldersAreCreatedRenamedPlayedAndDeleted() throws Exception {
        openMixesTab(2);
        // With two folders, position 4 is "+ New Folder", which opens the create dialog; the new
        // folder is placed before it.
        tab(4).performClick();
        typeAndClick("Work", R.id.btnCreate);
        waitFor(() -> fragment.tabs.contains("Work"));
        assertEquals(Arrays.asList("All", "Sleep", "Focus", "Work", "+ New Folder"), fragment.tabs);

        // A long press on a folder tab opens the folder options. Renaming "Sleep" to "Night" also
        // rewrites the folder of every mix in it, as the check on "Evening" shows.
        tab(2).performLongClick();
        inDialog(R.id.tvRename).performClick();
        typeAndClick("Night", R.id.btnRename);
        waitFor(() -> fragment.tabs.contains("Night"));
        settle(); // the mixes reload too
        tab(2).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Evening")));
        assertEquals(Arrays.asList("Evening"), rows());
        assertEquals("Night", stored("Evening").getFolder());

        tab(2).performLongClick();
        // "Night" holds only "Evening", so a random pick must play it and fill the queue with its
        // three items.
        inDialog(R.id.tvPlayRandom).performClick();
        waitFor(() -> home.queueAdapter.getItemCount() == 3);
        assertEquals("Evening", home.binding.mixesName.getText().toString());

        tab(2).performLongClick();
        // Clearing a folder deletes its mixes along with its tag.
        inDialog(R.id.tvClear).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Morning")));
        assertNull(stored("Evening"));
        assertEquals(Arrays.asList("Morning"), rows());
        // The folder goes with its mixes; the others keep theirs.
        assertEquals(Arrays.asList("All", "Focus", "Work", "+ New Folder"), fragment.tabs);
        List<String> folders = new ArrayList<>();
        for (MixesTag tag : dao.getAllTags()) folders.add(tag.getTag());
        assertEquals(Arrays.asList("Focus", "Work"), folders);
        assertEquals("Focus", stored("Morning").getFolder());
    }

    @Test
    public void emptyStateLeadsToSounds() {
        // Every mix is deleted before Home opens, so the tab starts in its empty state.
        for (Mixes mix : dao.getAllMixes()) dao.deleteMixes(mix);
        openMixesTab(0);
        waitFor(() -> fragment.binding.btnCreateMix.getVisibility() == View.VISIBLE);
        // The create button switches the bottom navigation to the Sounds tab.
        fragment.binding.btnCreateMix.performClick();
        waitFor(() -> home.getSoundsFragment().isVisible());
        assertEquals(R.id.navigation_sounds, home.binding.bottomNavigation.getSelectedItemId());
        assertTrue(home.getSoundsFragment().isVisible());
        assertFalse(fragment.isVisible());
    }

    @Test
    public void folderTabsStayAppliedThroughSearchMoveAndDelete() {
        openMixesTab(2);
        // Position 3 is "Focus", which holds only "Morning".
        tab(3).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Morning")));
        // The search looks through every mix, whichever tab was chosen.
        search("n");
        // Both names contain "n", so both rows show even though the Focus tab is chosen.
        waitFor(() -> rows().equals(Arrays.asList("Evening", "Morning")));
        assertEquals(Arrays.asList("Evening", "Morning"), rows());
        fragment.binding.ivCloseSearchBox.performClick();
        // Closing the search goes back to the Focus filter chosen before it.
        waitFor(() -> rows().equals(Arrays.asList("Morning")));
        assertEquals(Arrays.asList("Morning"), rows());

        // Moved to "None", the mix leaves the Focus tab; the empty state stays hidden, as mixes remain.
        row("Morning").findViewById(R.id.ivMoreOption).performClick();
        inDialog(R.id.tvSendToFolder).performClick();
        RecyclerView folders = (RecyclerView) inDialog(R.id.rvTagList);
        waitFor(() -> folders.getChildCount() == 3);
        // Child 0 is "None", which stores an empty folder name.
        folders.getChildAt(0).performClick();
        waitFor(() -> rows().isEmpty());
        assertEquals("", stored("Morning").getFolder());
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());

        // Deleting a folder's last mix leaves the empty state hidden too, as "Morning" remains.
        tab(2).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Evening")));
        row("Evening").findViewById(R.id.ivMoreOption).performClick();
        inDialog(R.id.tvDelete).performClick();
        waitFor(() -> rows().isEmpty());
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());
        tab(1).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Morning")));
        assertEquals(Arrays.asList("Morning"), rows());
        assertEquals(View.GONE, fragment.binding.btnCreateMix.getVisibility());
    }

    @Test
    public void pickingTheAutoplayMixUnderAFolderTabTicksTheTappedMix() {
        // Settings' autoplay chooser hosts the Mixes list in pick mode.
        ActivityController<AutoPlayActivity> picker = Robolectric.buildActivity(AutoPlayActivity.class).setup();
        controller = picker;
        // The chooser hosts the same MixesFragment in R.id.fragmentContainer; in pick mode it has
        // no "+ New Folder" tab.
        fragment = (MixesFragment) picker.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> fragment.mixesAdapter.getItemCount() == 2 && fragment.tabs.contains("Focus"));
        assertFalse(fragment.tabs.contains("+ New Folder"));
        tab(3).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Morning")));
        row("Morning").performClick();
        waitFor(() -> row("Morning").findViewById(R.id.ivTick).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row("Morning").findViewById(R.id.ivTick).getVisibility());
        // The picked mix's database id is saved under "autoplay_id", and its row shows the tick.
        assertEquals(stored("Morning").getId(), AppPreferences.preferences.getInt("autoplay_id", 0));
    }

    @Test
    public void folderActionsIgnoreEmptyNamesAndEmptyFolders() {
        // "Work" is added before Home opens, so the strip's positions run "All" at 1 through "+
        // New Folder" at 5.
        folder("Work");
        openMixesTab(2);
        tab(1).performLongClick();
        // A long press on "All" opens no folder options.
        assertNull(dialog());

        tab(5).performClick();
        // An empty name leaves each dialog open and changes nothing, so each one is cancelled
        // after a settle.
        typeAndClick("", R.id.btnCreate);
        settle();
        cancelDialog();
        tab(2).performLongClick();
        inDialog(R.id.tvRename).performClick();
        typeAndClick("", R.id.btnRename);
        settle();
        cancelDialog();
        row("Evening").findViewById(R.id.ivMoreOption).performClick();
        inDialog(R.id.tvRename).performClick();
        typeAndClick("", R.id.btnRename);
        settle();
        cancelDialog();
        List<String> folders = new ArrayList<>();
        for (MixesTag tag : dao.getAllTags()) folders.add(tag.getTag());
        assertEquals(Arrays.asList("Sleep", "Focus", "Work"), folders);
        assertNotNull(stored("Evening"));

        // "Work" holds no mix: a random mix plays nothing, and deleting it deletes no mix.
        tab(4).performLongClick();
        inDialog(R.id.tvPlayRandom).performClick();
        tab(4).performLongClick();
        inDialog(R.id.tvClear).performClick();
        settle();
        // A random pick from an empty folder queues nothing, and clearing it removes only the tag.
        assertEquals(0, home.queueAdapter.getItemCount());
        assertEquals(2, dao.getAllMixes().size());
        assertEquals(Arrays.asList("Evening", "Morning"), rows());
    }

    /** Lets background work that is expected to change nothing finish. */
    private static void settle() {
        // Polls until 500 ms of wall-clock time have passed, so background work has had time to
        // run.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
