/*
 * Checks DownloadService against a local HTTP server with two failing endpoints: one whose body
 * stops after 16 KiB with an exception, and one that raises the service's cancel flag partway
 * through. For each endpoint, download enqueues the work, runs downloadFile on a service built by
 * Robolectric and idles the main looper. It then looks for the target file under the app's
 * external files folder. A receiver counts DOWNLOAD_COMPLETE broadcasts sent through
 * LocalBroadcastManager, and both cases must leave that count at zero.
 */
package app.ixsavex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.ixsavex.service.DownloadService;

/**
 * A download that breaks off or is cancelled leaves no partial file behind and is not announced
 * as complete (the announcement would name a file that is not there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class DownloadBranchesTest {
    private HttpServer server;
    /**
     * Counts DOWNLOAD_COMPLETE broadcasts; the receiver increments it on the main looper, and the
     * test reads it at the end.
     */
    private int announced;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        RecordingJobScheduler.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 lets the system pick a free loopback port, and download reads the chosen port
        // back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The connection is lost after 16 KiB.
        server.createContext("/audio/broken.mp3", exchange -> {
            // A length of 0 means chunked transfer with no declared size, so the client can't tell
            // from the length that the body is short; the thrown exception ends the exchange
            // early.
            exchange.sendResponseHeaders(200, 0);
            OutputStream body = exchange.getResponseBody();
            body.write(new byte[16384]);
            body.flush();
            throw new IOException("connection lost");
        });
        // The app is closed (its player service destroyed) while the file is on its way.
        server.createContext("/audio/cancelled.mp3", exchange -> {
            // Here the full 65 536 bytes are declared. 16 384 are sent, the cancel flag is raised,
            // then the remaining 49 152 follow, so the server delivers the whole body and the
            // cancellation comes from the flag alone.
            exchange.sendResponseHeaders(200, 65536);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[16384]);
                body.flush();
                DownloadService.Companion.setCanceled(true);
                body.write(new byte[49152]);
            }
        });
        server.start();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced++;
            }
        }, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        // The cancel flag lives on the companion and is shared by every service instance, so it is
        // cleared for later tests.
        DownloadService.Companion.setCanceled(false);
        RecordingJobScheduler.reset();
    }

    private File download(String name) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/audio/" + name;
        DownloadService.Companion.enqueueDownload(context, url, "Stories", true);
        // Calls downloadFile directly instead of waiting for the scheduled job; the looper is then
        // idled so that anything posted to it, such as a completion broadcast, is delivered before
        // the count is read.
        Robolectric.buildService(DownloadService.class).create().get().downloadFile(url, "Stories");
        shadowOf(Looper.getMainLooper()).idle();
        // The file is expected under the Stories folder of the app's external files directory,
        // named after the URL's last segment.
        return new File(context.getExternalFilesDir(null), "Stories/" + name);
    }

    @Test
    public void brokenOffOrCancelledDownloadLeavesNothing() {
        assertFalse(download("broken.mp3").exists());
        assertFalse(download("cancelled.mp3").exists());
        // No completion is broadcast for either attempt.
        assertEquals(0, announced);
    }
}
