/*
 * Exercises the e-mail login and restore-purchase dialogs shown from the Unlock and Trial
 * paywalls, with the backend address taken from the ixsavex.backend system property. One test
 * points it at a BackendStandIn started on the project's resources; the others start a local
 * HttpServer whose replies come from the answers map, keyed by request path. Each step types into
 * a StyledDialog found through inDialog and taps its button. Then waitFor keeps running the main
 * looper until the reply, which comes off the main thread, shows as a dialog, a toast, saved
 * preferences or a finished activity. stop() clears the property and shuts down whichever server
 * ran.
 */
package app.ixsavex.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.AppPreferences;

import backend.BackendStandIn;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in / restore by e-mail from the paywalls (J05): the e-mail, code and restore-account dialogs, against the
 * backend stand-in (it knows no account) or, for the server's other answers, against answers a test serves.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Must equal the toast text the restore login shows after the BackendStandIn server's reply.
     */
    private static final String REFUSED = "This stand-in knows no account.";

    private BackendStandIn standIn;
    private HttpServer server;
    // What the test's own server answers: path -> "status body".
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @After
    public void stop() {
        // Cleared first so a later test never sends to a server that is already stopped.
        System.clearProperty("ixsavex.backend");
        if (standIn != null) standIn.stop();
        if (server != null) server.stop(0);
    }

    @Test
    public void codeAndRestoreDialogsEndInTheStandInsRefusals() throws Exception {
        standIn = BackendStandIn.start(0, Paths.get("../src/main/res"));
        System.setProperty("ixsavex.backend", standIn.baseUrl());
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();

        unlock.findViewById(R.id.tvLogin).performClick();
        idle();
        inDialog(unlock, R.id.btnSubmit).performClick();
        idle();
        // An empty submit is refused: the same e-mail dialog is still found.
        assertNotNull("an empty address is refused: the e-mail dialog stays", inDialog(unlock, R.id.etEmail));
        submit(unlock, R.id.etEmail, "sleeper@example.com");
        waitFor(() -> inDialog(unlock, R.id.etLoginCode) != null);
        assertEquals("We sent a login code to sleeper@example.com. Enter it below to sign in.",
                ((TextView) inDialog(unlock, R.id.tv_description)).getText().toString());
        inDialog(unlock, R.id.btnSubmit).performClick();
        idle();
        assertNotNull("an empty code is refused: the code dialog stays", inDialog(unlock, R.id.etLoginCode));
        submit(unlock, R.id.etLoginCode, "123456");
        // A refused code closes every dialog with no toast and leaves the paywall open.
        waitFor(() -> unlock.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        // A refused code saves no sign-in, so the next start goes through the purchase check again.
        assertTrue(AppPreferences.getUsername().isEmpty());
        assertTrue(AppPreferences.getToken().isEmpty());

        unlock.findViewById(R.id.tvRestorePurchase).performClick();
        idle();
        submit(unlock, R.id.etEmail, "sleeper@example.com");
        // The restore path asks for a password next, keeping the typed address in its own field.
        waitFor(() -> inDialog(unlock, R.id.etPassword) != null);
        assertEquals("sleeper@example.com", ((EditText) inDialog(unlock, R.id.etEmail)).getText().toString());
        ((EditText) inDialog(unlock, R.id.etPassword)).setText("secret");
        inDialog(unlock, R.id.btnLogin).performClick();
        // The refusal arrives as a toast; idle() afterwards lets the dialog's dismissal run before
        // the fragment check.
        waitFor(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertTrue(unlock.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(unlock.isFinishing());
        assertFalse(AppPreferences.preferences.getBoolean("is_subscribe", false));
    }

    @Test
    public void forgotPasswordAsksWithTheAddressAlone() throws Exception {
        // A 404 on the e-mail login sends the restore flow on to the password dialog, where the
        // forgot-password link is.
        answers.put("/loginWithEmail", "404 {}");
        answers.put("/forgotpassword", "200 {\"success\":1,\"message\":\"A reset link is on its way.\"}");
        UnlockActivity unlock = startOwnServerAnd(UnlockActivity.class);
        unlock.findViewById(R.id.tvRestorePurchase).performClick();
        idle();
        submit(unlock, R.id.etEmail, "sleeper@example.com");
        waitFor(() -> inDialog(unlock, R.id.tvForgotPassword) != null);
        inDialog(unlock, R.id.tvForgotPassword).performClick();
        assertEquals("Forgot password", ((TextView) inDialog(unlock, R.id.tvTitle)).getText().toString());
        // Forgot-password mode hides the password field, so the request goes with the address
        // alone, and the toast shows the server's message.
        assertEquals(View.GONE, inDialog(unlock, R.id.etPassword).getVisibility());
        inDialog(unlock, R.id.btnLogin).performClick();
        waitFor(() -> "A reset link is on its way.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emailLoginAnswersOtherThanACode() throws Exception {
        // A 400 shows the body's error field as a toast and keeps the paywall open.
        answers.put("/loginWithEmail", "400 {\"error\":\"Too many tries.\"}");
        UnlockActivity unlock = startOwnServerAnd(UnlockActivity.class);
        unlock.findViewById(R.id.tvLogin).performClick();
        idle();
        submit(unlock, R.id.etEmail, "sleeper@example.com");
        waitFor(() -> "Too many tries.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unlock.isFinishing());

        // Swapped for a reply with a token: the same path now signs in, stores the token, marks
        // the user subscribed and opens Home.
        answers.put("/loginWithEmail", "200 {\"token\":\"t1\",\"isSubscribed\":true,\"expiryDate\":\"2030-01-01\"}");
        unlock.findViewById(R.id.tvLogin).performClick();
        idle();
        submit(unlock, R.id.etEmail, "sleeper@example.com");
        waitFor(unlock::isFinishing);
        assertEquals("t1", AppPreferences.getToken());
        assertTrue(AppPreferences.preferences.getBoolean("is_subscribe", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptedCodeOfASubscribedAccountOpensHome() throws Exception {
        // A 401 on the e-mail login leads to the code dialog; the accepted code's token opens Home
        // from the Trial paywall too.
        answers.put("/loginWithEmail", "401 {}");
        answers.put("/verifyAuthCode", "200 {\"token\":\"t2\",\"isSubscribed\":true,\"expiryDate\":\"2030-01-01\"}");
        TrialActivity trial = startOwnServerAnd(TrialActivity.class);
        trial.findViewById(R.id.tvLogin).performClick();
        idle();
        submit(trial, R.id.etEmail, "sleeper@example.com");
        waitFor(() -> inDialog(trial, R.id.etLoginCode) != null);
        submit(trial, R.id.etLoginCode, "123456");
        waitFor(trial::isFinishing);
        assertEquals("t2", AppPreferences.getToken());
        assertEquals(HomeActivity.class.getName(), shadowOf(trial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoredAccountWithoutPremiumIsToldSo() throws Exception {
        answers.put("/loginWithEmail", "404 {}");
        // A successful login whose user is not premium still stores the username and then shows an
        // alert; its positive button closes all dialogs and the paywall stays.
        answers.put("/login", "200 {\"success\":1,\"message\":\"\",\"user\":{\"isPremiumMember\":false}}");
        TrialActivity trial = startOwnServerAnd(TrialActivity.class);
        trial.findViewById(R.id.tvRestorePurchase).performClick();
        idle();
        submit(trial, R.id.etEmail, "sleeper@example.com");
        waitFor(() -> inDialog(trial, R.id.etPassword) != null);
        ((EditText) inDialog(trial, R.id.etPassword)).setText("secret");
        inDialog(trial, R.id.btnLogin).performClick();
        waitFor(() -> inDialog(trial, R.id.tv_title) != null);
        assertEquals("Uh oh!", ((TextView) inDialog(trial, R.id.tv_title)).getText().toString());
        assertEquals("This account has no active subscription.", ((TextView) inDialog(trial, R.id.tv_body)).getText().toString());
        assertEquals("sleeper@example.com", AppPreferences.getUsername());
        inDialog(trial, R.id.btn_positive).performClick();
        idle();
        assertTrue(trial.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(trial.isFinishing());
    }

    @Test
    public void aDialogRecreatedWithItsScreenIsDismissed() {
        // No server is needed: the dialog is only shown, never submitted.
        ActivityController<TrialActivity> controller = Robolectric.buildActivity(TrialActivity.class).setup();
        controller.get().findViewById(R.id.tvLogin).performClick();
        idle();
        assertNotNull(inDialog(controller.get(), R.id.etEmail));
        // After recreation the restored dialog is dismissed instead of shown again, and the
        // paywall itself is not finished.
        controller.recreate();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(controller.get().isFinishing());
    }

    private <T extends AppCompatActivity> T startOwnServerAnd(Class<T> paywall) throws Exception {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is drained before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            // A path with no answer gets "404 {}". Each answer is a three-digit status, one space,
            // then the body: "200 {...}" sends status 200 and body "{...}".
            String answer = answers.getOrDefault(exchange.getRequestURI().getPath(), "404 {}");
            byte[] body = answer.substring(4).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The exact body length is sent as the content length, so the client knows where the
            // reply ends.
            exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before the paywall is built, as the first test also does with the BackendStandIn
        // address.
        System.setProperty("ixsavex.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return Robolectric.buildActivity(paywall).setup().get();
    }

    private static void submit(AppCompatActivity activity, int field, String text) {
        ((EditText) inDialog(activity, field)).setText(text);
        inDialog(activity, R.id.btnSubmit).performClick();
    }

    // The view with this id in a dialog shown over the activity, or null.
    private static View inDialog(AppCompatActivity activity, int id) {
        // Only StyledDialog fragments that are added are searched, through their root view; the
        // first match wins. A null result means no such dialog, which is what the wait conditions
        // and the refusal checks look for.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment instanceof StyledDialog && fragment.isAdded() ? ((StyledDialog) fragment).rootView.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // Runs the main looper until the condition holds: the answers come on the HTTP client's threads.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock limit; a condition that never holds fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives the HTTP client's threads time to post their results, and idle()
            // then runs those posts on the main looper.
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        // Runs what is already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
