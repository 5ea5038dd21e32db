/*
 * Base class for the Home tests. Before each test it resets the database and loads the bundled
 * catalogues, each test calls startHome when it is ready, and the bed is stopped after the test.
 * idle and waitFor are the two ways tests advance: idle runs the main looper for half a second,
 * and waitFor hands a condition to HomeTestBed.runUntil.
 */
package app.ixsavex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ixsavex.HomeTestBed;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;

/**
 * Home with the catalogues from the bundled files (as Splash loads them offline), on the shared {@link HomeTestBed},
 * torn down after each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class HomeTestBase {
    protected final HomeTestBed bed = new HomeTestBed();
    /**
     * Taken from the bed when the instance is built, so it is set before any setup method runs.
     */
    protected final Application app = bed.app;
    /**
     * Set by startHome and null until a test calls it.
     */
    protected PlayerService service;
    protected HomeActivity home;

    @Before
    public void loadCatalogues() throws Exception {
        // This runs before startHome, so tests can seed the database or preferences before Home
        // reads them.
        HomeTestBed.resetDatabase();
        HomeTestBed.loadBundledCatalogues();
    }

    protected void startHome() {
        home = bed.startHome();
        service = bed.service;
        idle();
    }

    @After
    public void tearDown() throws Exception {
        bed.stop();
    }

    /** Runs the main looper, animations included. */
    protected static void idle() {
        // Advances the main looper's clock by 500 ms and runs everything that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for background work (coroutines on IO, the player's thread) and what it posts to the main looper. */
    protected static void waitFor(BooleanSupplier condition) {
        // runUntil's result is dropped, so a condition that never holds does not fail here, and
        // the test's own assertions must check it.
        HomeTestBed.runUntil(condition);
    }
}
