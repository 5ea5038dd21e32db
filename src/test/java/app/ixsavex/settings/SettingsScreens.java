/*
 * Each test holds its own instance of these helpers. firstStart runs SplashActivity until the
 * catalogues and four seeded reminders exist, and start and startHome set up activities while
 * recording their controllers. tearDown relies on that record: it lets background loads settle,
 * destroys every recorded activity not already destroyed, then stops the HomeTestBed. The static
 * helpers send real touch events to views and find which StyledDialog fragments are currently
 * showing.
 */
package app.ixsavex.settings;

import static app.ixsavex.HomeTestBed.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ixsavex.HomeTestBed;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.DataProvider;
import app.ixsavex.roomDB.IxsaVexDatabase;

/**
 * What the Settings, Manage storage and Reminders tests share: the app's first start, Home started directly with
 * its player service bound (on the shared {@link HomeTestBed}), taps, the dialogs shown, and the reset of the app's
 * static state between tests.
 */
final class SettingsScreens {
    /**
     * Every controller set up through this instance, in start order, so tearDown can end those the
     * test left running.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Package-visible so that a test building Home by hand can bind the player service itself
     * first.
     */
    final HomeTestBed bed = new HomeTestBed();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static IxsaVexDatabase database() {
        // Looked up through the companion on each call rather than held in a field.
        return IxsaVexDatabase.Companion.getInstance(app());
    }

    /** The first start: Splash loads the catalogues and seeds the default reminders. */
    void firstStart() {
        started.add(Robolectric.buildActivity(SplashActivity.class).setup());
        // Four is the number of default reminders the first start seeds. Waiting on all three
        // conditions keeps tests from reading half-loaded catalogues.
        waitFor(() -> !DataProvider.sounds.isEmpty() && !DataProvider.storyList.isEmpty()
                && database().getSoundDao().getReminders().size() == 4);
    }

    /** Home started directly (it sits behind the purchase check), with the player service it binds. */
    ActivityController<HomeActivity> startHome() {
        // The player service is bound before Home's setup runs, because Home binds it during its
        // start.
        bed.bindPlayerService();
        return start(Robolectric.buildActivity(HomeActivity.class));
    }

    <T extends android.app.Activity> ActivityController<T> start(ActivityController<T> controller) {
        started.add(controller.setup());
        // An already-true condition, used so that work posted during setup runs before the test
        // continues.
        waitFor(() -> true);
        return controller;
    }

    /** A finger tap: pressed, then released, as the switch listeners expect of a user's touch. */
    static void tap(View view) {
        tap(view, 0.5f);
    }

    /** A tap at a height within the view (0 its top, 1 its bottom). */
    static void tap(View view, float height) {
        long t = SystemClock.uptimeMillis();
        // The touch lands on the horizontal centre, while the height fraction picks how far down:
        // 0.5 is the centre, 0.25 a quarter down.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * height;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time t, and the up event comes 50 ms later, so the pair reads
        // as a short tap. Idling the main looper afterwards runs whatever the listeners posted.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the app's dialogs now showing, oldest first. */
    static List<View> dialogs(FragmentActivity activity) {
        List<View> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment that is attached but has no Dialog, or whose Dialog is not
            // showing, is skipped. The result follows the fragment manager's order.
            if (fragment instanceof StyledDialog && ((StyledDialog) fragment).getDialog() != null
                    && ((StyledDialog) fragment).getDialog().isShowing()) {
                shown.add(((StyledDialog) fragment).getRootView());
            }
        }
        return shown;
    }

    static View lastDialog(FragmentActivity activity) {
        List<View> shown = dialogs(activity);
        // Throws IndexOutOfBoundsException when no dialog is showing, so callers wait for one
        // first.
        return shown.get(shown.size() - 1);
    }

    /** Lets the screens' background loads finish, before their views go. */
    static void quiet() {
        // Spends a fixed 300 ms of wall-clock time inside waitFor, so that work posted meanwhile
        // can still run.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Ends what the test started and drops the app's static state (database, catalogues). */
    void tearDown() throws Exception {
        quiet();
        for (ActivityController<?> controller : started) {
            // Activities the test already destroyed itself, such as a Home ended before a restart,
            // are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        waitFor(() -> true);
        // The bed is stopped last, after every activity that could use its service is gone.
        bed.stop();
    }
}
