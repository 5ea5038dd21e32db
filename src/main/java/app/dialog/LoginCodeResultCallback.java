/*
 * Runs when the login-code request answers, with the e-mail the code was sent to. E-mail, token
 * and subscription flag go into AppPreferences, and only then is the main screen opened for a
 * subscribed account.
 */
package app.dialog;

import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.utils.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

/**
 * Callback of LoginCodeDialog on the unlock screen. A verified code (200) is handled as the e-mail
 * login's 200 answer is: the account is remembered, and only an account the server reports as
 * subscribed unlocks the app. Any other answer leaves the unlock screen as it is.
 */
public final class LoginCodeResultCallback extends Lambda<Unit> implements Function2<Response<LoginWithEmailResponse>, String, Unit> {
    public final UnlockActivity activity;

    public LoginCodeResultCallback(UnlockActivity activity) {
        // Arity 2 for Kotlin's Lambda base, matching the two arguments of invoke.
        super(2);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Response<LoginWithEmailResponse> response, String email) {
        LoginWithEmailResponse body = response.body();
        // A 200 with an empty body is handled like any other answer: nothing is stored.
        if (response.code() == 200 && body != null) {
            AppPreferences.setEmail(email);
            AppPreferences.setToken(body.getToken());
            AppPreferences.setSubscribed(body.isSubscribed());
            if (body.isSubscribed()) {
                // The main screen is started while this activity is still alive, and only then is
                // the activity finished. An unsubscribed account stays stored but remains on this
                // screen.
                this.activity.openMainScreen();
                this.activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
