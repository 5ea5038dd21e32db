/*
 * Starts BackendStandIn on this machine with a catalogue written to a temporary
 * res/raw/sounds.json, and points RetrofitClient at it through the system property
 * ixsavex.backend. It fetches the sounds and checks that a variation URL in the served catalogue
 * now leads to BackendStandIn.
 */
package app.ixsavex.network;

import static org.junit.Assert.assertEquals;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RetrofitClient with the setting ixsavex.backend pointing at the backend stand-in on this machine: the absolute
 * cdn URL of the catalogue reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStandIn standIn;

    @Before
    public void start() throws Exception {
        Path res = folder.newFolder("res").toPath();
        Files.createDirectories(res.resolve("raw"));
        Files.writeString(res.resolve("raw/sounds.json"), "[{\"id\":\"rain\",\"name\":\"Rain\",\"variations\":"
                + "[{\"name\":\"Light\",\"filename\":\"rain.mp3\",\"url\":\"https://cdn.example/rain.mp3\"}]}]");
        // Port 0 lets the system choose a free port; baseUrl() reports the one in use.
        standIn = BackendStandIn.start(0, res);
        // The property is set before the test first uses RetrofitClient.
        System.setProperty("ixsavex.backend", standIn.baseUrl());
    }

    @After
    public void stop() {
        // The property is cleared so later tests in the same JVM do not reach this server.
        System.clearProperty("ixsavex.backend");
        standIn.stop();
    }

    @Test
    public void catalogueComesFromTheSetting() throws Exception {
        String body = RetrofitClient.service.fetchSounds().execute().body().string();
        JsonArray sounds = new Gson().fromJson(body, JsonArray.class);
        JsonObject variation = sounds.get(0).getAsJsonObject().getAsJsonArray("variations").get(0).getAsJsonObject();
        // The catalogue's absolute URL comes back rebased onto baseUrl() under "audio/".
        assertEquals(standIn.baseUrl() + "audio/rain.mp3", variation.get("url").getAsString());
    }
}
