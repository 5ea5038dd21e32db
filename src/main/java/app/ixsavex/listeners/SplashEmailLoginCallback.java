/*
 * A Retrofit callback for the email login started from the splash screen. A 2xx body that reports
 * a subscription stores is_subscribe as true in the shared preferences, opens the main screen and
 * finishes the splash. An unsubscribed body opens UnlockActivity instead. A network failure shows
 * a long toast, while a non-2xx response or an empty body changes nothing.
 */
package app.ixsavex.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.utils.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashEmailLoginCallback implements Callback<LoginWithEmailResponse> {
    public final SplashActivity activity;

    public SplashEmailLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(Call<LoginWithEmailResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The throwable itself is not shown; the user sees only the generic unexpected_error text.
        Toast.makeText(this.activity, R.string.unexpected_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<LoginWithEmailResponse> call, Response<LoginWithEmailResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (apiResponse.isSuccessful()) {
            LoginWithEmailResponse loginWithEmailResponse = apiResponse.body();
            if (loginWithEmailResponse == null) {
                // A 2xx response with no parsed body leaves the splash screen as it is.
                return;
            }
            if (loginWithEmailResponse.isSubscribed()) {
                // AppPreferences.preferences must be set before this callback runs; when it is
                // null, the branch ends in an UninitializedPropertyAccessException.
                SharedPreferences sharedPreferences = AppPreferences.preferences;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    edit.putBoolean("is_subscribe", true);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the flag is already visible to the main screen.
                    edit.apply();
                    // A subscribed start goes on to the main screen, as the billing check does.
                    this.activity.openMainScreen();
                    this.activity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // The splash is not finished here, so it stays on the back stack behind the unlock
            // screen.
            this.activity.startActivity(new Intent(this.activity, UnlockActivity.class));
        }
    }
}
