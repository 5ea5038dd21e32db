/*
 * Runs the app's first launch inside Robolectric and reports where it settles. start() registers a
 * fresh install and builds the launcher activity. It then keeps idling the main looper and
 * building each activity the app starts, until no start arrives for QUIET_MS or LIMIT_MS has
 * passed. The last activity built is the one reported: printTexts walks its decor view and
 * saveScreenshot draws that same view to a PNG.
 */
package app.ixsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): plays the host's part under Robolectric with fresh app data. It starts the
 * manifest's launcher activity, runs the main looper, follows each activity started until one waits for the user,
 * prints each activity reached and the texts shown on the last one, and saves a screenshot of it.
 * The system property ixsavex.backend (the backend stand-in's base URL) is read by the app's HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private static final long QUIET_MS = 3000;
    /**
     * Cap on the whole walk, so an app that keeps starting activities still stops after 60
     * seconds.
     */
    private static final long LIMIT_MS = 60000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("START: the manifest declares no launcher activity");
            return;
        }
        // Runs before the first activity is built, so its onCreate already sees the install time
        // and the service binders.
        freshInstall(app);
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> first;
        try {
            // A launcher class that can't be loaded is reported, and the run stops without
            // building anything.
            first = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: " + launcher + " is not in the build yet (app/excluded-sources.txt)");
            return;
        }
        ActivityController<? extends Activity> current = Robolectric.buildActivity(first, launch).setup();
        System.out.println("START: reached " + launcher);
        long quietSince = System.currentTimeMillis();
        long end = quietSince + LIMIT_MS;
        // Both limits use wall time. A start at 2 s moves quietSince there, so the loop ends near
        // 5 s unless another start follows, and by 60 s at the latest.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < QUIET_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            // An intent shows up here only after the idle above has run the main-thread work that
            // started it.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                Thread.sleep(100);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Only an activity that called finish() is torn down; one still open stays alive
            // underneath, as a back stack would keep it.
            if (current.get().isFinishing()) {
                current.pause().stop().destroy();
            }
            current = Robolectric.buildActivity(cls, next).setup();
            System.out.println("START: reached " + cls.getName());
            quietSince = System.currentTimeMillis();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = current.get().getWindow().getDecorView();
        System.out.println("START: texts shown on " + current.get().getClass().getSimpleName() + ":");
        printTexts(root);
        // The system property ixsavex.startDir picks the output folder; the working directory is
        // used when it is unset.
        File png = new File(System.getProperty("ixsavex.startDir", "."), "start-screen.png");
        saveScreenshot(root, png);
        System.out.println("START: screenshot " + png.getAbsolutePath());
    }

    /**
     * What Android does for a new install: it records the install time, and binding to one of the app's services
     * hands back that service's binder (Robolectric hands back none unless told).
     */
    @SuppressWarnings("deprecation")
    private static void freshInstall(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        info.firstInstallTime = System.currentTimeMillis();
        // Registering the edited PackageInfo again makes later package lookups report the new
        // install time.
        shadowOf(app.getPackageManager()).installPackage(info);
        for (ServiceInfo service : info.services) {
            Class<? extends android.app.Service> cls = Class.forName(service.name).asSubclass(android.app.Service.class);
            ComponentName name = new ComponentName(app, cls);
            android.os.IBinder binder = Robolectric.buildService(cls).create().get().onBind(new Intent().setComponent(name));
            if (binder != null) {
                // Services whose onBind returns null get no mapping.
                shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
            }
        }
    }

    /**
     * Depth-first in child order; an INVISIBLE or GONE view is skipped together with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        // Both sides are at least 1 because createBitmap throws on a zero size, as for a view
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
