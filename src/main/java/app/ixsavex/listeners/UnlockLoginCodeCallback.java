package app.ixsavex.listeners;

import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.utils.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Response;

/**
 * Result of the e-mail code check on the unlock screen. LoginCodeDialog calls back on any answer,
 * a refused code included, so the screen is left only for a subscribed account, as on the e-mail
 * login's 200 path.
 */
public final class UnlockLoginCodeCallback implements Function2<Response<LoginWithEmailResponse>, String, Unit> {
    public final UnlockActivity activity;

    public UnlockLoginCodeCallback(UnlockActivity unlockActivity) {
        this.activity = unlockActivity;
    }

    @Override
    public Unit invoke(Response<LoginWithEmailResponse> response, String email) {
        LoginWithEmailResponse body = response.body();
        if (response.code() == 200 && body != null) {
            AppPreferences.setEmail(email);
            AppPreferences.setToken(body.getToken());
            AppPreferences.setExpiryDate(body.getExpiryDate());
            AppPreferences.setSubscribed(body.isSubscribed());
            if (body.isSubscribed()) {
                activity.openMainScreen();
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
