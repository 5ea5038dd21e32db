/*
 * Runs a loopback HTTP server that serves a fixed 20000-byte body, then drives DownloadService
 * directly. The download is queued through the companion's enqueueDownload, and an intent naming
 * the same folder and URL is handed to onHandleWork on a service that Robolectric builds. The test
 * then compares the saved file byte for byte under the app's external files folder. It also checks
 * that exactly one local broadcast with the download-complete action carried the file's name and
 * absolute path. The server is created before each test and stopped after it, so each test gets
 * its own port.
 */
package app.ixsavex.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A queued download lands under the app's files folder and announces itself when asked to.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Filled with a repeating byte pattern in serveFile rather than left as zeros, so a truncated,
     * shifted or padded copy fails the byte comparison.
     */
    private static final byte[] AUDIO = new byte[20000];
    private HttpServer server;

    @Before
    public void serveFile() throws Exception {
        for (int i = 0; i < AUDIO.length; i++) {
            AUDIO[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built. Binding to the loopback address keeps the server off the network, and a
        // backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/audio/rain.mp3", exchange -> {
            // The declared length matches the body exactly, so the client receives a fixed
            // Content-Length of 20000.
            exchange.sendResponseHeaders(200, AUDIO.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(AUDIO);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void queuedDownloadIsSavedInItsFolderAndAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As on a device with its storage mounted (Robolectric starts with it removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/audio/rain.mp3";
        List<Intent> announced = new ArrayList<>();
        // The receiver is registered before the download runs, so the completion broadcast cannot
        // be missed. Local broadcasts only reach receivers in this process.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        DownloadService.Companion.enqueueDownload(context, url, "SoundScape", true);
        // Calling onHandleWork directly runs the download synchronously on the test thread,
        // instead of waiting for a scheduler to hand over the queued work.
        Intent work = new Intent().putExtra("destination_path", "SoundScape").putExtra("file_to_download", url);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.onHandleWork(work);

        File saved = new File(context.getExternalFilesDir(null), "SoundScape/rain.mp3");
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the announcements are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.exists());
        assertArrayEquals(AUDIO, Files.readAllBytes(saved.toPath()));
        // Exactly one announcement must arrive. Its file name is the URL's last path segment, and
        // its path is getExternalFilesDir(null) plus the destination folder and that name.
        assertEquals(1, announced.size());
        assertEquals("rain.mp3", announced.get(0).getStringExtra("downloaded_file_name"));
        assertEquals(saved.getAbsolutePath(), announced.get(0).getStringExtra("downloaded_file_path"));
    }
}
