package app.ixsavex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeNoException;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import retrofit2.Call;

/**
 * RetrofitClient with the setting ixsavex.backend pointing at the backend stand-in: the absolute cdn URL and the
 * base-URL login both reach the stand-in. RetrofitClient and ApiService are reached by name while they wait on the
 * build's exclude list (their models need User); until they compile this test is skipped.
 */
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
        standIn = BackendStandIn.start(0, res);
        System.setProperty("ixsavex.backend", standIn.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty("ixsavex.backend");
        standIn.stop();
    }

    private static Object service() throws Exception {
        try {
            return Class.forName("app.ixsavex.network.RetrofitClient").getField("service").get(null);
        } catch (ClassNotFoundException e) {
            assumeNoException("RetrofitClient is still on the exclude list", e);
            throw e;
        }
    }

    private static Object execute(Object service, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = Class.forName("app.ixsavex.network.ApiService").getMethod(name, types);
        return ((Call<?>) method.invoke(service, args)).execute().body();
    }

    @Test
    public void cataloguesComeFromTheStandIn() throws Exception {
        ResponseBody body = (ResponseBody) execute(service(), "fetchSounds", new Class<?>[0]);
        JsonArray sounds = new Gson().fromJson(body.string(), JsonArray.class);
        JsonObject variation = sounds.get(0).getAsJsonObject().getAsJsonArray("variations").get(0).getAsJsonObject();
        assertEquals(standIn.baseUrl() + "audio/rain.mp3", variation.get("url").getAsString());
    }

    @Test
    public void signInsAreRefused() throws Exception {
        Object service = service();
        Object login = execute(service, "login", new Class<?>[]{String.class, String.class}, "someone@example.com", "secret");
        assertEquals(0, login.getClass().getMethod("getSuccess").invoke(login));
        Object code = execute(service, "verifyAuthCode", new Class<?>[]{String.class, String.class}, "someone@example.com", "123456");
        assertFalse((Boolean) code.getClass().getMethod("isSubscribed").invoke(code));
        assertEquals("", code.getClass().getMethod("getToken").invoke(code));
        Object check = execute(service, "checkSubscriptionStatus", new Class<?>[]{String.class}, "some-token");
        assertFalse((Boolean) check.getClass().getMethod("isSubscribed").invoke(check));
    }
}
