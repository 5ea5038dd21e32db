/*
 * Robolectric shadow for the platform's JobSchedulerImpl. It records the intent of every enqueued
 * work item in a static list, then passes the call on to Robolectric's own shadow so tests can run
 * the work later. reset clears that list and JobIntentService's per-class cache of enqueuers.
 */
package app.ixsavex.details;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The system's job scheduler as far as the tests need it: Robolectric's keeps the job but drops
 * the work enqueued with it, so this one also keeps the work's intents for the test to run.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /**
     * Static, so it keeps its contents across tests until reset clears it.
     */
    public static final List<Intent> work = new ArrayList<>();

    /**
     * Forgets the work, and the job scheduler JobIntentService keeps for each service class across
     * tests (one made under another test's shadows can't record).
     */
    public static void reset() {
        work.clear();
        try {
            // This is a private static map in JobIntentService, read by reflection; if the field
            // is missing, the exception is rethrown as an assertion failure.
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem item) {
        work.add(item.getIntent());
        // The job itself is still handled by the superclass; only the work intent is recorded
        // here.
        return super.enqueue(job, item);
    }
}
