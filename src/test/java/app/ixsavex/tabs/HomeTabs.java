package app.ixsavex.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.PopulateSoundList;
import app.ixsavex.activity.PopulateStoryList;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.service.DownloadService;
import app.ixsavex.service.PlayerService;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Unit;

/**
 * Plays the host's part for the tests of Home's Sounds and Stories tabs: the catalogues parsed from the bundled files
 * by Splash's own loaders, the player service bound as the system binds it, and Home started directly (it sits behind
 * the purchase check, which stays in force).
 */
final class HomeTabs {
    private HomeTabs() {
    }

    static PlayerService service;
    private static ActivityController<HomeActivity> home;
    private static ServiceController<PlayerService> serviceController;

    static HomeActivity startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataProvider.clear();
        // A fresh process has no work enqueuer cached yet; one left by an earlier test would send the downloads to
        // that test's job scheduler.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        SplashActivity splash = new SplashActivity();
        // A flag that never loads keeps Splash's route() idle: only its catalogue loaders are wanted here.
        splash.loadedFlags.put("host", Boolean.FALSE);
        new PopulateSoundList(read(app, R.raw.sounds), splash, null).invokeSuspend(Unit.INSTANCE);
        new PopulateStoryList(read(app, R.raw.stories), splash, null).invokeSuspend(Unit.INSTANCE);
        serviceController = Robolectric.buildService(PlayerService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(new Intent(app, PlayerService.class)));
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return home.get();
    }

    /** Ends what startHome started, so no screen or service of one test hears the events of the next. */
    static void stopHome() {
        if (home != null) {
            home.pause().stop().destroy();
            serviceController.destroy();
            // The end of a story is posted sticky.
            EventBus.getDefault().removeAllStickyEvents();
            home = null;
        }
    }

    /** Runs what is due on the main looper, letting the filters' and the player's threads deliver. */
    static void idle() throws Exception {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the given time pass on the clock the app and the player read. */
    static void advance(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Waits for the player's threads, letting the clock move in small steps as they expect it to. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            advance(10);
        }
    }

    /** A user's drag of a seek bar to the given place, released there. */
    static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * A downloaded file: a silent A-law WAV of the given length, stored where the app looks for it. No decoder of the
     * host takes A-law, so the player keeps time by the clock alone: the story moves only while that clock moves.
     */
    static File downloaded(String folder, String name, int seconds) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder + File.separator + name);
        int dataSize = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 6).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /** The downloads queued with DownloadService. */
    static List<JobInfo> downloads() {
        List<JobInfo> jobs = new ArrayList<>();
        for (JobInfo job : RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().equals(DownloadService.class.getName())) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /** The player a sound of the mix plays on (its own, kept private by Sound). */
    static SimpleExoPlayer playerOf(Sound sound) throws Exception {
        Field player = Sound.class.getDeclaredField("player");
        player.setAccessible(true);
        return (SimpleExoPlayer) player.get(sound);
    }

    static Uri playing(SimpleExoPlayer player) {
        return player.getCurrentMediaItem().playbackProperties.uri;
    }

    static void screenshot(HomeActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String read(Application app, int raw) throws Exception {
        try (InputStream in = app.getResources().openRawResource(raw)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
