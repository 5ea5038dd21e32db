package app.ixsavex.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.preferences.AppPreferences;

import q.r.b.h;

import v.j;
import v.m_2;
import v.n1;

/**
 * Handles email login on the splash screen. Subscribed users are marked and the splash closes, and
 * other users are sent to UnlockActivity. A call failure only shows a long toast.
 */
public final class SplashEmailLoginCallback implements m_2<LoginWithEmailResponse> {
    public final SplashActivity activity;

    public SplashEmailLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(j<LoginWithEmailResponse> call, Throwable t) {
        h.e(call, "call");
        h.e(t, "t");
        Toast.makeText(this.activity, R.string.unexpected_error, 1).show();
    }

    @Override
    public void b(j<LoginWithEmailResponse> call, n1<LoginWithEmailResponse> apiResponse) {
        h.e(call, "call");
        h.e(apiResponse, "response");
        if (apiResponse.a()) {
            LoginWithEmailResponse loginWithEmailResponse = apiResponse.b;
            // A successful response with no body leaves the screen as it is, with no message.
            if (loginWithEmailResponse == null) {
                return;
            }
            if (loginWithEmailResponse.isSubscribed()) {
                SharedPreferences sharedPreferences = AppPreferences.preferences;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    h.d(edit, "editor");
                    edit.putBoolean("is_subscribe", true);
                    edit.apply();
                    this.activity.enableImmersiveMode();
                    this.activity.finish();
                    return;
                }
                h.k("preferences");
                throw null;
            }
            // The splash is not finished on this path, so it stays on the back stack below
            // UnlockActivity.
            this.activity.startActivity(new Intent(this.activity, UnlockActivity.class));
        }
    }
}
