/*
 * A Retrofit callback for the account login run from the splash screen. It reads success and the
 * user's premium flag from the response body. A premium account stores is_subscribe as true, opens
 * the main screen and finishes the splash. Every other result falls through to a billing
 * connection on the activity's billingClient, where SplashBillingListener carries the flow on.
 */
package app.ixsavex.listeners;

import android.content.SharedPreferences;

import app.ixsavex.activity.SplashActivity;
import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.User;
import app.ixsavex.utils.AppPreferences;

import com.android.billingclient.api.BillingClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the splash login result. A premium user is marked subscribed and the splash closes.
 * Every other outcome, including a call failure, passes a new SplashBillingListener to
 * billingClient.startConnection.
 */
public final class SplashLoginCallback implements Callback<LoginResponse> {
    /**
     * Provides the billingClient and the navigation methods that each branch uses.
     */
    public final SplashActivity activity;

    public SplashLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        SplashActivity splashActivity = this.activity;
        // With no billingClient set, the failure ends here and nothing further starts.
        BillingClient billingClient = splashActivity.billingClient;
        if (billingClient != null) {
            billingClient.startConnection(new SplashBillingListener(splashActivity));
        }
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        LoginResponse loginResponse = apiResponse.body();
        // A null body gives a null success, which skips straight to the billing fallback.
        Integer success = loginResponse == null ? null : loginResponse.getSuccess();
        if (success != null) {
            // Only a success value of exactly 1 counts; 0 or any other number goes to billing.
            if (success.intValue() == 1) {
                LoginResponse loginResponse2 = apiResponse.body();
                User user;
                // This is null when the body or its user is missing.
                Boolean isPremiumMember = (loginResponse2 == null || (user = loginResponse2.getUser()) == null) ? null : user.isPremiumMember();
                // After a success of 1, a missing premium flag throws a NullPointerException here
                // instead of reaching billing.
                Intrinsics.checkNotNull(isPremiumMember);
                if (isPremiumMember.booleanValue()) {
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        Intrinsics.checkNotNullExpressionValue(edit, "editor");
                        edit.putBoolean("is_subscribe", true);
                        edit.apply();
                        // A premium start goes on to the main screen, as the billing check does.
                        this.activity.openMainScreen();
                        this.activity.finish();
                        return;
                    }
                    // Reached only when preferences was never set; the exception stops the flow.
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            }
        }
        // Reached for a null body, a success other than 1, or a non-premium user.
        SplashActivity splashActivity = this.activity;
        BillingClient billingClient = splashActivity.billingClient;
        if (billingClient != null) {
            billingClient.startConnection(new SplashBillingListener(splashActivity));
        }
    }
}
