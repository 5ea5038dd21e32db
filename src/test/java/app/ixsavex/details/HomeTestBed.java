package app.ixsavex.details;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.PopulateSoundList;
import app.ixsavex.activity.PopulateStoryList;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.service.DownloadService;
import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.AppPreferences;
import backend.BackendStandIn;
import kotlin.Unit;

/**
 * Home started directly (it sits behind the purchase check), with the catalogues the backend
 * stand-in serves (the bundled ones, their audio on the stand-in) loaded by the splash screen's
 * own loaders, and the player service bound as the system binds it.
 */
public final class HomeTestBed {
    public final Application app = RuntimeEnvironment.getApplication();
    public BackendStandIn backend;
    public PlayerService service;
    private ServiceController<PlayerService> serviceController;
    public ActivityController<HomeActivity> controller;
    public HomeActivity home;

    public HomeTestBed start() throws Exception {
        // As on a device with its storage mounted (Robolectric starts with it removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordingJobScheduler.reset();
        backend = BackendStandIn.start(0, Paths.get("../src/main/res"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new PopulateStoryList(fetch("apps/ixsavex/documents/stories.json"), splash, null).invokeSuspend(Unit.INSTANCE);
        // Keeps the splash screen from routing once both lists are in: only the lists are wanted.
        splash.loadedFlags.put("story", false);
        new PopulateSoundList(fetch("apps/ixsavex/documents/sounds.json"), splash, null).invokeSuspend(Unit.INSTANCE);
        serviceController = Robolectric.buildService(PlayerService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The stand-in's clips last a second (and audio renders at once under Robolectric): with
        // loop narration on, a story keeps playing.
        AppPreferences.preferences.edit().putBoolean("loop_narration", true).apply();
        home = controller.get();
        idle();
        return this;
    }

    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        // The service releases its player and the sounds' players, so none plays on into the next test.
        if (serviceController != null) serviceController.destroy();
        DownloadService.Companion.setCanceled(false);
        if (backend != null) backend.stop();
        RecordingJobScheduler.reset();
        DataProvider.clear();
        // The database is kept for the process; each test's app starts with a fresh one.
        IxsaVexDatabase.Companion.getInstance(app).close();
        Field instance = IxsaVexDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private String fetch(String path) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run in small steps (players and animators) until cond holds or 10 s pass. */
    public static boolean runUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return cond.getAsBoolean();
    }

    /** The screen on top of Home (the last fragment added over it). */
    public Fragment top() {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    public View topView() {
        return top().getView();
    }

    /** Runs the downloads the app enqueued, as the system runs DownloadService's queued work. */
    public int runDownloads() throws Exception {
        List<Intent> work = new ArrayList<>(RecordingJobScheduler.work);
        RecordingJobScheduler.work.clear();
        DownloadService downloads = Robolectric.buildService(DownloadService.class).create().get();
        Method onHandleWork = DownloadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        for (Intent intent : work) {
            onHandleWork.invoke(downloads, intent);
        }
        idle();
        return work.size();
    }

    /** The row of a list that shows text. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The player a playing sound holds (it keeps it to itself). */
    public static SimpleExoPlayer playerOf(Sound sound) throws Exception {
        Field player = Sound.class.getDeclaredField("player");
        player.setAccessible(true);
        return (SimpleExoPlayer) player.get(sound);
    }

    public static Uri playing(SimpleExoPlayer player) {
        return player.getCurrentMediaItem().playbackProperties.uri;
    }
}
