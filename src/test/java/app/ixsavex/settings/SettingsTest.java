/*
 * Starts Home directly, switches it to the Settings tab, and checks its labels, the mobile-data
 * switch and the rows that start mail and subscription intents. The autoplay chooser runs as a
 * separate activity. openChooser takes the intent Home started and builds AutoPlayActivity from
 * it. returnTo hands the chooser's result back to Home and resumes it, since the test has to route
 * that result itself. Mixes are saved straight into the DAO, and the autoplay_id and
 * should_use_cell_data preferences are set or read directly to check what the screens store.
 */
package app.ixsavex.settings;

import static app.ixsavex.HomeTestBed.waitFor;
import static app.ixsavex.settings.SettingsScreens.database;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.ixsavex.R;
import app.ixsavex.activity.AutoPlayActivity;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Mixes;
import app.ixsavex.model.Reminder;
import app.ixsavex.utils.AppPreferences;

/**
 * J21: Home's Settings tab, its autoplay chooser (AutoPlayActivity) and the rows that leave the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() throws Exception {
        screens.tearDown();
    }

    private ActivityController<HomeActivity> settingsTab() {
        ActivityController<HomeActivity> home = screens.startHome();
        // The autoplay row being shown marks the Settings tab as displayed.
        home.get().binding.bottomNavigation.setSelectedItemId(R.id.navigation_settings);
        waitFor(() -> home.get().findViewById(R.id.llAutoPlay).isShown());
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Opens the chooser from Settings, as the autoplay row does. */
    private ActivityController<AutoPlayActivity> openChooser(ActivityController<HomeActivity> home) {
        home.get().findViewById(R.id.llAutoPlay).performClick();
        // The click only records the started intent. Its class is asserted, and Home is paused as
        // if covered before the chooser is built from that same intent.
        Intent chooser = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(AutoPlayActivity.class.getName(), chooser.getComponent().getClassName());
        home.pause();
        return screens.start(Robolectric.buildActivity(AutoPlayActivity.class, chooser));
    }

    /** Hands the chooser's result back to Home and returns to it, as the system does after finish(). */
    private static void returnTo(ActivityController<HomeActivity> home, AutoPlayActivity chooser) {
        assertTrue(chooser.isFinishing());
        ShadowActivity shadow = shadowOf(chooser);
        // The chooser's own intent is passed as the request, together with its result code and
        // data, into Home's result handling. Home then resumes as it would once the chooser is
        // gone.
        shadowOf(home.get()).receiveResult(chooser.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        home.resume();
    }

    private static Mixes saveMix(String name) {
        // A mix holding the first catalogue sound. The row id returned by insertMixes is set on
        // the mix, so a test can store it as autoplay_id.
        Mixes mix = new Mixes(0, name, new ArrayList<>(Collections.singletonList(DataProvider.sounds.get(0))),
                null, "", false);
        mix.setId((int) database().getSoundDao().insertMixes(mix));
        return mix;
    }

    @Test
    public void settingsChoosesTheAutoplayMixAndSendsTheSupportIntents() {
        screens.firstStart();
        saveMix("Evening rain");
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Registers an activity for SENDTO with the mailto scheme, so that the support rows'
        // intents resolve to an activity.
        shadowOf(SettingsScreens.app().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(SettingsScreens.app().getPackageManager()).addIntentFilterForActivity(mail, mailto);
        ActivityController<HomeActivity> home = settingsTab();
        // After the first start no reminder is on and no autoplay mix is chosen, so both labels
        // read Off.
        waitFor(() -> text(home.get(), R.id.tvReminder).equals("Off"));
        assertEquals("Off", text(home.get(), R.id.tvAutoPlayName));

        ((SwitchCompat) home.get().findViewById(R.id.scUseMobileData)).performClick();
        // One click stores true at once, read back without waiting. The read's default of false
        // makes a missing key fail.
        assertTrue(AppPreferences.preferences.getBoolean("should_use_cell_data", false));
        for (int row : new int[] {R.id.llContactUs, R.id.llRequestSoundNStory}) {
            home.get().findViewById(row).performClick();
            Intent email = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, email.getAction());
            // Both rows send a bare mailto: URI and put the recipient in EXTRA_EMAIL instead.
            assertEquals("mailto:", email.getDataString());
            assertArrayEquals(new String[] {"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
        home.get().findViewById(R.id.llManageSubscription).performClick();
        Intent store = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Manage subscription opens the store's subscriptions page with ACTION_VIEW.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));

        ActivityController<AutoPlayActivity> chooser = openChooser(home);
        RecyclerView mixes = chooser.get().findViewById(R.id.rvMixesList);
        waitFor(() -> mixes.getChildCount() == 1);
        mixes.getChildAt(0).performClick();
        waitFor(() -> mixes.getChildAt(0).findViewById(R.id.ivTick).isShown());
        chooser.get().findViewById(R.id.btnOk).performClick();
        returnTo(home, chooser.get());
        waitFor(() -> text(home.get(), R.id.tvAutoPlayName).equals("Evening rain"));

        SettingsScreens.quiet();
        // A new Home after the old one is destroyed must load the chosen mix into its player. It
        // shows the mix's name, its one sound in the queue and that sound selected.
        home.pause().stop().destroy();
        ActivityController<HomeActivity> next = screens.startHome();
        waitFor(() -> next.get().binding.mixesName.getText().toString().equals("Evening rain"));
        assertEquals(1, next.get().queueAdapter.getItemCount());
        assertTrue(DataProvider.sounds.get(0).isSelected());
    }

    @Test
    public void labelsFollowTheDatabaseAndPreferences() {
        screens.firstStart();
        Reminder reminder = database().getSoundDao().getReminders().get(0);
        reminder.setEnabled(true);
        database().getSoundDao().updateReminder(reminder);
        // An autoplay id whose mix is gone reads as off.
        AppPreferences.preferences.edit().putInt("autoplay_id", 42).putBoolean("should_use_cell_data", true).apply();
        ActivityController<HomeActivity> home = settingsTab();
        // One enabled reminder is enough for the label to read On.
        waitFor(() -> text(home.get(), R.id.tvReminder).equals("On"));
        assertEquals("Off", text(home.get(), R.id.tvAutoPlayName));
        SwitchCompat cellData = home.get().findViewById(R.id.scUseMobileData);
        assertTrue(cellData.isChecked());
        // Turning the switch off stores false. The read's default of true makes a missing key fail
        // the check.
        cellData.performClick();
        assertFalse(AppPreferences.preferences.getBoolean("should_use_cell_data", true));
    }

    @Test
    public void leavingHomeBeforeItsLabelsAreLookedUpIsNoCrash() throws Exception {
        screens.firstStart();
        AppPreferences.preferences.edit().putInt("autoplay_id", 42).apply();
        screens.bed.bindPlayerService();
        // Built without screens.start, so tearDown does not destroy this controller; the test
        // destroys it itself.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // A crash of a lookup's coroutine reaches its IO thread's handler, as it would end the app.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide handler for the test's length and restores it in finally, so
        // later tests keep the usual one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Back on Settings, the lookups end on the IO threads and post their labels; Home is left before they come.
            home.pause().resume();
            // Real sleeps, rather than looper idles, give the IO threads time to finish their
            // lookups. The destroy then comes before their posted labels run on the main looper.
            Thread.sleep(300);
            home.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Any exception thrown on another thread while Home was being left would have been
        // collected here.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void emptyChooserSwitchesSettingsToTheSoundsTab() {
        screens.firstStart();
        ActivityController<HomeActivity> home = settingsTab();
        ActivityController<AutoPlayActivity> chooser = openChooser(home);
        View createMix = chooser.get().findViewById(R.id.btnCreateMix);
        waitFor(createMix::isShown);
        createMix.performClick();
        // With no mixes, the chooser offers Create mix, which puts a result extra asking Home to
        // switch to the Sounds tab.
        assertTrue(shadowOf(chooser.get()).getResultIntent().getBooleanExtra("app.ixsavex.switch_to_sound", false));
        returnTo(home, chooser.get());
        waitFor(() -> home.get().getSoundsFragment().isVisible());
        assertEquals(R.id.navigation_sounds, home.get().binding.bottomNavigation.getSelectedItemId());
        // After the switch, the Settings fragment is hidden rather than merely covered.
        assertFalse(home.get().getSettingsFragmentHolder().getValue().isVisible());
    }

    @Test
    public void tickingTheChosenMixAgainTurnsAutoplayOff() {
        screens.firstStart();
        saveMix("Other");
        Mixes chosen = saveMix("Evening rain");
        // The second saved mix is preset as the autoplay choice, so it is child 1 in the chooser
        // and the only one ticked.
        AppPreferences.preferences.edit().putInt("autoplay_id", chosen.getId()).apply();
        ActivityController<HomeActivity> home = settingsTab();
        waitFor(() -> text(home.get(), R.id.tvAutoPlayName).equals("Evening rain"));
        ActivityController<AutoPlayActivity> chooser = openChooser(home);
        RecyclerView mixes = chooser.get().findViewById(R.id.rvMixesList);
        waitFor(() -> mixes.getChildCount() == 2 && mixes.getChildAt(1).findViewById(R.id.ivTick).isShown());
        assertFalse(mixes.getChildAt(0).findViewById(R.id.ivTick).isShown());
        mixes.getChildAt(1).performClick();
        waitFor(() -> !mixes.getChildAt(1).findViewById(R.id.ivTick).isShown());
        // Unticking writes 0 to autoplay_id at once, before OK is pressed. Reading with a default
        // of -1 tells 0 apart from a missing key.
        assertEquals(0, AppPreferences.preferences.getInt("autoplay_id", -1));
        chooser.get().findViewById(R.id.btnOk).performClick();
        returnTo(home, chooser.get());
        waitFor(() -> text(home.get(), R.id.tvAutoPlayName).equals("Off"));
    }
}
