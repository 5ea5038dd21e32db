package app.ixsavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.PopulateSoundList;
import app.ixsavex.activity.PopulateStoryList;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.details.RecordingJobScheduler;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.service.DownloadService;
import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.AppPreferences;
import backend.BackendStandIn;
import kotlin.Unit;

/**
 * Home as the tests reach it: started directly (it sits behind the purchase check, which stays in
 * force), with the catalogues loaded by the splash screen's own loaders (from the bundled files, or
 * as the backend stand-in serves them) and the player service bound as the system binds it. Home
 * and the service are torn down after each test, as they unregister from the event bus there.
 */
public final class HomeTestBed {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * start sets backend, and bindPlayerService and startHome set the rest; stop sets the two
     * controllers back to null.
     */
    public BackendStandIn backend;
    public PlayerService service;
    public ServiceController<PlayerService> serviceController;
    public ActivityController<HomeActivity> controller;
    public HomeActivity home;

    /** Home with the catalogues the backend stand-in serves (the bundled ones, their audio on the stand-in). */
    public HomeTestBed start() throws Exception {
        // As on a device with its storage mounted (Robolectric starts with it removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The resource path is taken from the test's working directory.
        backend = BackendStandIn.start(0, Paths.get("../src/main/res"));
        // Both catalogues are fetched and parsed before Home starts, so Home finds them already in
        // DataProvider.
        loadCatalogues(fetch("apps/ixsavex/documents/sounds.json"), fetch("apps/ixsavex/documents/stories.json"));
        startHome();
        // The stand-in's clips last a second (and audio renders at once under Robolectric): with
        // loop narration on, a story keeps playing.
        AppPreferences.preferences.edit().putBoolean("loop_narration", true).apply();
        // Runs the work that Home's setup and the preference write posted to the main looper, so
        // callers start from a settled screen.
        idle();
        return this;
    }

    /** The catalogues parsed by Splash's loaders from the bundled files (as Splash does offline). */
    public static void loadBundledCatalogues() throws Exception {
        // Uses the same parsing path as start, but with the raw resources instead of a download.
        loadCatalogues(raw(R.raw.sounds), raw(R.raw.stories));
    }

    private static void loadCatalogues(String sounds, String stories) throws Exception {
        // Clearing first keeps entries from an earlier load out of this one.
        DataProvider.clear();
        // get() on an unbuilt controller returns the activity without running onCreate, so none of
        // Splash's lifecycle runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // A flag that never loads keeps Splash's route() idle: only its catalogue loaders are wanted here.
        splash.loadedFlags.put("host", Boolean.FALSE);
        // The loaders' bodies are called directly on the test thread, with stories first and
        // sounds second.
        new PopulateStoryList(stories, splash, null).invokeSuspend(Unit.INSTANCE);
        new PopulateSoundList(sounds, splash, null).invokeSuspend(Unit.INSTANCE);
    }

    private static String raw(int id) throws Exception {
        // Reads the whole resource as UTF-8 text; try-with-resources closes the stream even if
        // reading fails.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String fetch(String path) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The player service created, and bound when Home binds it. */
    public PlayerService bindPlayerService() {
        // Built at most once per bed, so later calls return the same service.
        if (service == null) {
            // create() runs onCreate only; the binder comes from calling onBind directly.
            serviceController = Robolectric.buildService(PlayerService.class).create();
            service = serviceController.get();
            // Registers the binder for the service component, so Home's bindService connects to
            // this instance; it must happen before Home's setup, which binds.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, PlayerService.class), service.onBind(new Intent(app, PlayerService.class)));
        }
        return service;
    }

    public HomeActivity startHome() {
        // A fresh process has no work enqueuer cached yet; one left by an earlier test would send the downloads to
        // that test's job scheduler.
        RecordingJobScheduler.reset();
        // The binder has to be registered before Home's lifecycle runs.
        bindPlayerService();
        // setup() takes Home through create, start, resume and visible.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        return home;
    }

    /** Ends what the bed started, so no screen or service of one test hears the events of the next. */
    public void stop() throws Exception {
        // Lifecycle order matters: pause, then stop, then destroy, which is where Home unregisters
        // from the bus.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
        // The service releases its player and the sounds' players, so none plays on into the next test.
        if (serviceController != null) serviceController.destroy();
        serviceController = null;
        // The end of a story is posted sticky.
        EventBus.getDefault().removeAllStickyEvents();
        // The flag sits in the companion object, so it outlives the test unless reset here.
        DownloadService.Companion.setCanceled(false);
        // backend is null when a test only called startHome or bindPlayerService.
        if (backend != null) backend.stop();
        RecordingJobScheduler.reset();
        DataProvider.clear();
        resetDatabase();
    }

    /** The database is kept for the process; each test has its own app data folder, so it is opened anew. */
    public static void resetDatabase() throws Exception {
        // INSTANCE is private and static, so reflection reads and clears it; get and set take null
        // as the target.
        Field instance = IxsaVexDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        IxsaVexDatabase database = (IxsaVexDatabase) instance.get(null);
        if (database != null) {
            // Closing first releases the old file's connection before the next test opens its own.
            database.close();
        }
        instance.set(null, null);
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the clock run in small steps (players and animators) until cond holds or 10 s pass,
     * letting background coroutines and threads finish meanwhile.
     */
    public static boolean runUntil(BooleanSupplier cond) {
        // The deadline is wall-clock time, and the loop always makes at least one pass.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Each pass moves the looper clock forward by 20 ms and runs what falls due. Passes
            // also sleep 10 ms, so about 1000 passes fit in the deadline, up to roughly 20 s of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            try {
                // The real sleep gives background threads and coroutines time to run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // One last check, so a condition that came true during the final sleep still counts.
        return cond.getAsBoolean();
    }

    /** As runUntil, failing if cond does not come to hold. */
    public static void waitFor(BooleanSupplier cond) {
        if (!runUntil(cond)) {
            // fail throws an AssertionError, which ends the test.
            fail("timed out waiting");
        }
    }

    /** The screen on top of Home (the last fragment added over it). */
    public Fragment top() {
        // Fragments are listed in the order they were added, so the last one is on top; an empty
        // list makes get(-1) throw.
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    public View topView() {
        // null when the top fragment has no view.
        return top().getView();
    }

    /** Runs the downloads the app enqueued, as the system runs DownloadService's queued work. */
    public int runDownloads() throws Exception {
        // The queue is copied and then cleared, so work enqueued while this batch runs waits for
        // the next call.
        List<Intent> work = new ArrayList<>(RecordingJobScheduler.work);
        RecordingJobScheduler.work.clear();
        // Each call builds and creates a fresh service to run the batch.
        DownloadService downloads = Robolectric.buildService(DownloadService.class).create().get();
        // onHandleWork is not public, so it is reached through reflection; invoke wraps anything
        // it throws in InvocationTargetException.
        Method onHandleWork = DownloadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        for (Intent intent : work) {
            onHandleWork.invoke(downloads, intent);
        }
        idle();
        // The count of intents run, which is 0 when nothing was queued.
        return work.size();
    }

    /** The row of a list that shows text. */
    public static View rowWithText(RecyclerView list, String text) {
        // Only children laid out at the moment are searched, so rows scrolled off screen are not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first matching row from the top wins.
            if (hasText(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean hasText(View view, String text) {
        // The text must match exactly; a TextView that only contains the string does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search goes depth-first through nested groups.
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The player a playing sound holds (it keeps it to itself). */
    public static SimpleExoPlayer playerOf(Sound sound) throws Exception {
        // Reads the private player field; it is null when the sound holds no player.
        Field player = Sound.class.getDeclaredField("player");
        player.setAccessible(true);
        return (SimpleExoPlayer) player.get(sound);
    }

    public static Uri playing(SimpleExoPlayer player) {
        // The player must have a current media item, or this throws NullPointerException.
        return player.getCurrentMediaItem().playbackProperties.uri;
    }

    /**
     * A downloaded file: a silent WAV of the given length, stored where the app looks for it. PCM the player
     * decodes; A-law no decoder of the host takes, so the player keeps time by the clock alone: the story moves
     * only while that clock moves.
     */
    public static File downloaded(String folder, String name, int seconds, boolean aLaw) throws Exception {
        // The file goes under the app's external files folder as folder/name; parent folders are
        // made just before writing.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder + File.separator + name);
        // Each mono sample at 8000 Hz takes 1 byte for A-law and 2 bytes for 16-bit PCM.
        int bytes = aLaw ? 1 : 2;
        // For example, 3 seconds of PCM gives 8000 × 2 × 3 = 48000 data bytes, a file of 48044
        // bytes and a RIFF size of 48036.
        int dataSize = 8000 * bytes * seconds;
        // 44 bytes of header: 12 for RIFF, 24 for the fmt chunk and 8 for the data header. The
        // sample bytes stay zero as allocate leaves them.
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // Format tag 6 is A-law and 1 is PCM. Then come 1 channel, 8000 Hz, a byte rate of 8000 ×
        // bytes, a block size of bytes and 8 × bits per sample.
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) (aLaw ? 6 : 1)).putShort((short) 1)
                .putInt(8000).putInt(8000 * bytes).putShort((short) bytes).putShort((short) (8 * bytes));
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        file.getParentFile().mkdirs();
        // An existing file at the path is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /** Draws the view (a window's decor view) into target/fileName. */
    public static void screenshot(View root, String fileName) throws Exception {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target is relative to the test's working directory.
        File dir = new File("target");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
