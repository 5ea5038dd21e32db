package app.ixsavex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.PopulateSoundList;
import app.ixsavex.activity.PopulateStoryList;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.roomDB.IxsaVexDatabase;
import app.ixsavex.service.PlayerService;
import kotlin.Unit;

/**
 * Home as the app reaches it: the catalogues parsed by the app's own loaders from the bundled files (as Splash does
 * offline), the player service created and bound as the system would, then HomeActivity started directly (it is
 * behind the purchase check). Home and the service are torn down after each test, as they unregister from the
 * event bus there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class HomeTestBase {
    protected Application app;
    protected ServiceController<PlayerService> serviceController;
    protected PlayerService service;
    protected ActivityController<HomeActivity> homeController;
    protected HomeActivity home;

    @Before
    public void loadCatalogues() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetDatabase();
        DataProvider.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new PopulateSoundList(raw(R.raw.sounds), splash, null).invokeSuspend(Unit.INSTANCE);
        new PopulateStoryList(raw(R.raw.stories), splash, null).invokeSuspend(Unit.INSTANCE);
    }

    protected void startHome() {
        serviceController = Robolectric.buildService(PlayerService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(new Intent(app, PlayerService.class)));
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        if (serviceController != null) {
            serviceController.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        resetDatabase();
    }

    /** Each test has its own app data folder, so the database singleton is opened anew. */
    private static void resetDatabase() throws Exception {
        Field instance = IxsaVexDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        IxsaVexDatabase database = (IxsaVexDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }

    private String raw(int id) {
        return new Scanner(app.getResources().openRawResource(id), "UTF-8").useDelimiter("\\A").next();
    }

    /** Runs the main looper, animations included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for background work (coroutines on IO, the player's thread) and what it posts to the main looper. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The player a queued sound plays on (Sound keeps it private). */
    protected static SimpleExoPlayer playerOf(Sound sound) throws Exception {
        Field player = Sound.class.getDeclaredField("player");
        player.setAccessible(true);
        return (SimpleExoPlayer) player.get(sound);
    }

    /** Stores a silent narration of the given length where playStory looks for a downloaded story. */
    protected void storeStoryFile(String fileName, int seconds) throws Exception {
        File dir = new File(app.getExternalFilesDir(null), "Stories");
        dir.mkdirs();
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(wav.array());
        }
    }
}
