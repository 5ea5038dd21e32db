package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The backend stand-in alone, over plain HTTP: catalogues pointed at its own audio, silent audio, refused sign-ins. */
public class BackendStandInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStandIn standIn;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        Path res = folder.newFolder("res").toPath();
        Files.createDirectories(res.resolve("raw"));
        Files.writeString(res.resolve("raw/sounds.json"), "[{\"id\":\"rain\",\"name\":\"Rain \\\"soft\\\" \\u00e9\",\"fade\":3,"
                + "\"volume\":0.5,\"premium\":false,\"tags\":[],\"variations\":[{\"name\":\"Light\",\"filename\":\"rain light.mp3\","
                + "\"url\":\"https://cdn.example/rain.mp3\"},{\"name\":\"Heavy\",\"filename\":\"heavy.m4a\",\"url\":\"\"}]}]");
        standIn = BackendStandIn.start(0, res);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private HttpResponse<String> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(standIn.baseUrl() + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> post(String path, String form) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(standIn.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void catalogueVariationsPointAtTheStandIn() throws Exception {
        HttpResponse<String> sounds = get("apps/ixsavex/documents/sounds.json");
        assertEquals(200, sounds.statusCode());
        String base = standIn.baseUrl();
        assertEquals("[{\"id\":\"rain\",\"name\":\"Rain \\\"soft\\\" \u00e9\",\"fade\":3,\"volume\":0.5,\"premium\":false,\"tags\":[],"
                + "\"variations\":[{\"name\":\"Light\",\"filename\":\"rain light.mp3\",\"url\":\"" + base + "audio/rain%20light.mp3\"},"
                + "{\"name\":\"Heavy\",\"filename\":\"heavy.m4a\",\"url\":\"" + base + "audio/heavy.m4a\"}]}]", sounds.body());
        // No stories.json in this res dir.
        assertEquals(404, get("apps/ixsavex/documents/stories.json").statusCode());
    }

    @Test
    public void audioIsOneSecondOfSilence() throws Exception {
        HttpResponse<byte[]> audio = http.send(HttpRequest.newBuilder(URI.create(standIn.baseUrl() + "audio/rain%20light.mp3")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, audio.statusCode());
        assertEquals("audio/mpeg", audio.headers().firstValue("Content-Type").orElse(""));
        byte[] wav = audio.body();
        assertEquals(44 + 16000, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(wav, 8, 4, "US-ASCII"));
        for (int i = 44; i < wav.length; i++) {
            assertEquals(0, wav[i]);
        }
    }

    @Test
    public void everySignInIsRefused() throws Exception {
        HttpResponse<String> login = post("login", "emailAddress=someone%40example.com&password=secret");
        assertEquals(200, login.statusCode());
        assertTrue(login.body(), login.body().startsWith("{\"success\":0,\"message\":\""));
        assertTrue(post("forgotpassword", "emailAddress=someone%40example.com").body().startsWith("{\"success\":0,"));
        String refused = "{\"token\":\"\",\"isSubscribed\":false,\"expiryDate\":\"\",";
        HttpResponse<String> email = post("loginWithEmail", "email=someone%40example.com");
        assertEquals(404, email.statusCode());
        assertTrue(email.body().startsWith(refused));
        HttpResponse<String> code = post("verifyAuthCode", "email=someone%40example.com&code=123456");
        assertEquals(200, code.statusCode());
        assertTrue(code.body().startsWith(refused));
        HttpResponse<String> check = http.send(HttpRequest.newBuilder(URI.create(standIn.baseUrl() + "checkSubscriptionStatus"))
                .header("Authorization", "some-token").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, check.statusCode());
        assertTrue(check.body().startsWith(refused));
        assertEquals(404, get("elsewhere").statusCode());
    }
}
