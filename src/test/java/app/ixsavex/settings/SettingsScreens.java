package app.ixsavex.settings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.DataProvider;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.service.PlayerService;

/**
 * What the Settings, Manage storage and Reminders tests share: the app's first start, Home started directly with
 * its player service bound, waiting for background work, taps, the dialogs shown, and the reset of the app's
 * static state between tests.
 */
final class SettingsScreens {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private PlayerService service;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static IxsaVexDatabase database() {
        return IxsaVexDatabase.Companion.getInstance(app());
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, background work included. */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first start: Splash loads the catalogues and seeds the default reminders. */
    void firstStart() {
        started.add(Robolectric.buildActivity(SplashActivity.class).setup());
        idleUntil(() -> !DataProvider.sounds.isEmpty() && !DataProvider.storyList.isEmpty()
                && database().getSoundDao().getReminders().size() == 4);
    }

    /** Home started directly (it sits behind the purchase check), with the player service it binds. */
    ActivityController<HomeActivity> startHome() {
        if (service == null) {
            service = Robolectric.buildService(PlayerService.class).create().get();
            shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayerService.class),
                    service.onBind(new Intent()));
        }
        return start(Robolectric.buildActivity(HomeActivity.class));
    }

    <T extends android.app.Activity> ActivityController<T> start(ActivityController<T> controller) {
        started.add(controller.setup());
        idleUntil(() -> true);
        return controller;
    }

    /** A finger tap: pressed, then released, as the switch listeners expect of a user's touch. */
    static void tap(View view) {
        tap(view, 0.5f);
    }

    /** A tap at a height within the view (0 its top, 1 its bottom). */
    static void tap(View view, float height) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * height;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the app's dialogs now showing, oldest first. */
    static List<View> dialogs(FragmentActivity activity) {
        List<View> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StyledDialog && ((StyledDialog) fragment).getDialog() != null
                    && ((StyledDialog) fragment).getDialog().isShowing()) {
                shown.add(((StyledDialog) fragment).getRootView());
            }
        }
        return shown;
    }

    static View lastDialog(FragmentActivity activity) {
        List<View> shown = dialogs(activity);
        return shown.get(shown.size() - 1);
    }

    /** Ends what the test started and drops the app's static state (database, catalogues). */
    /** Lets the screens' background loads finish, before their views go. */
    static void quiet() {
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    void tearDown() throws Exception {
        quiet();
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        if (service != null) {
            service.onDestroy();
        }
        idleUntil(() -> true);
        database().close();
        Field instance = IxsaVexDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        DataProvider.clear();
    }
}
