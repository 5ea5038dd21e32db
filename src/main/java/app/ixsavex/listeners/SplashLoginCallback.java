package app.ixsavex.listeners;

import android.content.SharedPreferences;

import app.ixsavex.activity.SplashActivity;
import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.User;
import app.ixsavex.preferences.AppPreferences;

import o.a.a.a.c;

import q.r.b.h;

import v.j;
import v.m_2;
import v.n1;

/**
 * Handles the splash login result. A premium user is marked subscribed and the splash closes.
 * Every other outcome, including a call failure, passes a new SplashBillingListener to
 * billingClient.e.
 */
public final class SplashLoginCallback implements m_2<LoginResponse> {
    public final SplashActivity activity;

    public SplashLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(j<LoginResponse> call, Throwable t) {
        h.e(call, "call");
        h.e(t, "t");
        SplashActivity splashActivity = this.activity;
        c billingClient = splashActivity.billingClient;
        if (billingClient != null) {
            billingClient.e(new SplashBillingListener(splashActivity));
        }
    }

    @Override
    public void b(j<LoginResponse> call, n1<LoginResponse> apiResponse) {
        h.e(call, "call");
        h.e(apiResponse, "response");
        LoginResponse loginResponse = apiResponse.b;
        Integer success = loginResponse == null ? null : loginResponse.getSuccess();
        if (success != null) {
            if (success.intValue() == 1) {
                LoginResponse loginResponse2 = apiResponse.b;
                User user;
                Boolean isPremiumMember = (loginResponse2 == null || (user = loginResponse2.getUser()) == null) ? null : user.isPremiumMember();
                h.c(isPremiumMember);
                if (isPremiumMember.booleanValue()) {
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        h.d(edit, "editor");
                        // apply writes the flag in the background, so the activity can finish
                        // without waiting on disk.
                        edit.putBoolean("is_subscribe", true);
                        edit.apply();
                        this.activity.enableImmersiveMode();
                        this.activity.finish();
                        // Returning here skips the billing hand-over below.
                        return;
                    }
                    h.k("preferences");
                    throw null;
                }
            }
        }
        // This point is reached for a null body, a success value other than 1, or a non-premium
        // user.
        SplashActivity splashActivity = this.activity;
        c billingClient = splashActivity.billingClient;
        if (billingClient != null) {
            billingClient.e(new SplashBillingListener(splashActivity));
        }
    }
}
