/*
 * Static helpers shared by the Sounds and Stories tab tests. startHome loads the bundled
 * catalogues into a new HomeTestBed, starts Home, and keeps the bed and its player service in
 * static fields; stopHome tears them down. idle, advance and waitFor move the main looper and its
 * clock. drag imitates a user's seek, and downloads reads the job queue.
 */
package app.ixsavex.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.ixsavex.HomeTestBed;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.DownloadService;
import app.ixsavex.service.PlayerService;

/**
 * What the tests of Home's Sounds and Stories tabs add to the shared {@link HomeTestBed}: Home with the catalogues
 * from the bundled files, and the clock moved in the small steps the player's threads expect.
 */
final class HomeTabs {
    private HomeTabs() {
    }

    /**
     * Set by startHome and read by tests after it; stopHome does not clear it.
     */
    static PlayerService service;
    private static HomeTestBed bed;

    static HomeActivity startHome() throws Exception {
        HomeTestBed.loadBundledCatalogues();
        bed = new HomeTestBed();
        bed.startHome();
        service = bed.service;
        idle();
        return bed.home;
    }

    /** Ends what startHome started, so no screen or service of one test hears the events of the next. */
    static void stopHome() throws Exception {
        if (bed != null) {
            bed.stop();
            bed = null;
        }
    }

    /** Runs what is due on the main looper, letting the filters' and the player's threads deliver. */
    static void idle() throws Exception {
        // Four rounds of a 30 ms real sleep and a looper idle give work on other threads time to
        // post back, then run what was posted.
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
        // Each round moves the looper clock 10 ms and idles; the 20 second limit is wall time, not
        // looper time.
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
        // The progress is set before the listener calls, so the listener reads the new value in
        // onStopTrackingTouch too; true marks the change as the user's.
        bar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /** The downloads queued with DownloadService. */
    static List<JobInfo> downloads() {
        List<JobInfo> jobs = new ArrayList<>();
        for (JobInfo job : RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // Only jobs whose service is DownloadService count, so other jobs the app schedules
            // leave the result unchanged.
            if (job.getService().getClassName().equals(DownloadService.class.getName())) {
                jobs.add(job);
            }
        }
        return jobs;
    }
}
