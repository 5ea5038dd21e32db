/*
 * Drives SplashActivity under Robolectric and checks which screen it opens and what it leaves
 * behind. Each test first sets its inputs: the network state, the ixsavex.backend system property,
 * saved preferences or a billing purchase. It then calls startSplash, which runs the main looper
 * until another activity is started and returns that intent. The tests share the DataProvider
 * catalogues, the app preferences and the IxsaVexDatabase singleton. For that reason setUp clears
 * the catalogues, and tearDown waits for the reminder seeding, closes the database and nulls its
 * static INSTANCE field before the next test.
 */
package app.ixsavex.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.OnBoardingActivity;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Reminder;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.utils.AppPreferences;

import backend.BackendStandIn;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (J01): SplashActivity loads both catalogues, seeds the default reminders and routes, offline from the
 * bundled or cached catalogues, online from the backend stand-in; a later start goes through the purchase check.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    /**
     * The Robolectric application for the current test. Its package info, system services, files
     * folder and database are what the tests set up and inspect.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Empties the in-memory catalogues, so the sizes checked after a start count only what
        // that start loaded; tests that start the splash twice clear them again in between.
        DataProvider.clear();
        // Within the first 7 days of the install.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
    }

    @After
    public void tearDown() throws Exception {
        // Removes any purchase a test gave the billing client and any backend address, so neither
        // reaches the next test's start.
        BillingClient.clearPurchasesForTest();
        System.clearProperty("ixsavex.backend");
        // The seeding runs in the background; the database is closed once it is done.
        waitFor(() -> reminders().size() == 4);
        // Each test has its own app data folder, so the next test must open its own database.
        IxsaVexDatabase.Companion.getInstance(app).close();
        // The field is not public, so reflection with setAccessible is the only way to reset it;
        // passing null as the target is how a static field is set.
        Field instance = IxsaVexDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void goOffline() {
        // A null active network makes the splash see no connection, so it takes the bundled or
        // cached catalogues instead of calling the backend.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // Starts the launcher screen and runs the main looper until it starts the next screen.
    private Intent startSplash() throws InterruptedException {
        return startSplash(true);
    }

    /**
     * finishes is whether the splash must already be finishing when the next screen starts: true
     * when it hands over, false when it stays below the next screen, as with the unlock paywall.
     */
    private Intent startSplash(boolean finishes) throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The next screen is started only after background work, so the looper is pumped until an
        // intent is recorded; peek leaves that intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(finishes, splash.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        // Takes the splash through the rest of its lifecycle so that it is not left resumed when a
        // test starts another splash.
        splash.pause().stop().destroy();
        return next;
    }

    /**
     * Polls every 20 ms and idles the main looper each round so posted callbacks run, failing with
     * "timed out" after 20 seconds of wall time; a condition that is already true returns at once
     * without idling.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Reads through the same database singleton that tearDown closes and resets.
     */
    private List<Reminder> reminders() {
        return IxsaVexDatabase.Companion.getInstance(app).getSoundDao().getReminders();
    }

    @Test
    public void offlineFirstStartLoadsCataloguesSeedsRemindersAndOpensOnboarding() throws Exception {
        goOffline();
        Intent next = startSplash();

        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // Five sounds and three stories are the bundled catalogues' counts; the first sound keeps
        // the bundled file's address, not a backend one.
        assertEquals(5, DataProvider.getSounds().size());
        assertEquals(3, DataProvider.getStoryList().size());
        Sound rain = DataProvider.getSounds().get(0);
        assertEquals("Rain on Leaves", rain.getName());
        assertEquals("https://cdn.example/sounds/rain_on_leaves.mp3", rain.getVariations().get(0).getUrl());
        // The reminders are written in the background after routing, so they are awaited; four is
        // the default set, the first a 9 PM one.
        waitFor(() -> reminders().size() == 4);
        assertEquals("Wind down", reminders().get(0).getTitle());
        assertEquals(9, reminders().get(0).getHr());
        assertEquals("PM", reminders().get(0).getAmpm());
        // Nothing is cached offline.
        assertFalse(new File(app.getFilesDir(), "sounds.json").exists());
    }

    @Test
    public void onlineStartTakesTheBackendCataloguesAndALaterOfflineStartReadsTheirCache() throws Exception {
        // baseUrl gives the address the backend started on, and the system property below points
        // the app at it.
        BackendStandIn backend = BackendStandIn.start(0, Paths.get("../src/main/res"));
        String audio = backend.baseUrl() + "audio/";
        System.setProperty("ixsavex.backend", backend.baseUrl());
        try {
            Intent next = startSplash();
            assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
            // Caching goes on after the next screen starts, so the stories file is awaited before
            // either cache file is read below.
            waitFor(() -> new File(app.getFilesDir(), "stories.json").exists());
        } finally {
            System.clearProperty("ixsavex.backend");
            backend.stop();
        }
        // Online, both catalogues' URLs point under the backend's audio path, in memory and in the
        // cached JSON files alike.
        assertTrue(DataProvider.getSounds().get(0).getVariations().get(0).getUrl().startsWith(audio));
        assertTrue(DataProvider.getStoryList().get(0).getVariations().get(0).getUrl().startsWith(audio));
        assertTrue(Files.readString(new File(app.getFilesDir(), "sounds.json").toPath()).contains(audio));
        assertTrue(Files.readString(new File(app.getFilesDir(), "stories.json").toPath()).contains(audio));

        // The second start is offline with empty catalogues, so the backend URLs it finds can only
        // come from the cached files, not the bundled ones.
        DataProvider.clear();
        goOffline();
        startSplash();
        assertEquals(5, DataProvider.getSounds().size());
        for (Sound sound : DataProvider.getSounds()) {
            assertTrue(sound.getVariations().get(0).getUrl().startsWith(audio));
        }
        for (Story story : DataProvider.getStoryList()) {
            assertTrue(story.getVariations().get(0).getUrl().startsWith(audio));
        }
    }

    @Test
    public void laterStartSkipsOnboardingAndOnlyAPurchaseReachesHome() throws Exception {
        // Marks onboarding as done, so the start goes to the purchase check instead of onboarding.
        AppPreferences.preferences.edit().putBoolean("first_time_lunch", false).apply();
        goOffline();
        // The billing stand-in answers unpaid: the trial paywall, not Home.
        assertEquals(TrialActivity.class.getName(), startSplash().getComponent().getClassName());
        assertFalse(AppPreferences.preferences.getBoolean("is_subscribe", false));

        DataProvider.clear();
        // An acknowledged purchase of the yearly product is given to billing; with it the same
        // start reaches Home and sets is_subscribe.
        BillingClient.givePurchaseForTest(new Purchase("{\"productId\":\"yearly_subscription\","
                + "\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":true}", "signature"));
        assertEquals(HomeActivity.class.getName(), startSplash().getComponent().getClassName());
        assertTrue(AppPreferences.preferences.getBoolean("is_subscribe", false));
    }

    @Test
    public void savedSignInIsCheckedWithTheBackendWhichRefusesIt() throws Exception {
        // Each start here reaches the backend, which refuses the saved credentials.
        BackendStandIn backend = BackendStandIn.start(0, Paths.get("../src/main/res"));
        System.setProperty("ixsavex.backend", backend.baseUrl());
        try {
            AppPreferences.preferences.edit().putBoolean("first_time_lunch", false)
                    .putString("email", "sleeper@example.org").putString("token", "saved-token").apply();
            // A saved e-mail sign-in: its token is checked, and an unsubscribed one leads to the unlock paywall
            // (the splash stays below it).
            assertEquals(UnlockActivity.class.getName(), startSplash(false).getComponent().getClassName());

            DataProvider.clear();
            // Dropping the token and saving a password switches the start from the token check to
            // a re-login.
            AppPreferences.preferences.edit().remove("token").putString("password", "secret").apply();
            // A saved password: the refused re-login falls to the purchase check, unpaid.
            assertEquals(TrialActivity.class.getName(), startSplash().getComponent().getClassName());
            assertFalse(AppPreferences.preferences.getBoolean("is_subscribe", false));
        } finally {
            System.clearProperty("ixsavex.backend");
            backend.stop();
        }
    }
}
