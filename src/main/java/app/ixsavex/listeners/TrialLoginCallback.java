package app.ixsavex.listeners;

import android.content.SharedPreferences;

import app.ixsavex.R;
import app.ixsavex.activity.TrialActivity;
import app.dialog.LoginResultListener;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.User;
import app.ixsavex.preferences.AppPreferences;

import q.r.b.h;

import v.n1;

/**
 * Handles the login result on the trial screen. A premium user is marked subscribed and the screen
 * closes, and a non-premium user sees a dialog.
 */
public final class TrialLoginCallback implements LoginResultListener {
    public final TrialActivity activity;

    public TrialLoginCallback(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    @Override
    public void onLoginResult(n1<LoginResponse> apiResponse) {
        h.e(apiResponse, "response");
        LoginResponse loginResponse = apiResponse.b;
        Integer success = loginResponse == null ? null : loginResponse.getSuccess();
        // A null body or a success value other than 1 ends here silently, with no dialog.
        if (success != null) {
            if (success.intValue() == 1) {
                LoginResponse loginResponse2 = apiResponse.b;
                User user;
                Boolean isPremiumMember = (loginResponse2 == null || (user = loginResponse2.getUser()) == null) ? null : user.isPremiumMember();
                if (h.a(isPremiumMember, Boolean.TRUE)) {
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
                // Reached when success is 1 but the premium check does not pass.
                StyledDialog.Builder builder = new StyledDialog.Builder(this.activity);
                builder.title = this.activity.getString(R.string.un_oh);
                StyledDialog.Builder.setPositiveButton$default(builder, "OK", null, 0, 6);
                builder.message = this.activity.getString(R.string.un_oh_message);
                StyledDialog build = builder.build();
                // When build() returns null, no dialog is shown and nothing else happens.
                if (build != null) {
                    build.showInActivity();
                }
            }
        }
    }
}
