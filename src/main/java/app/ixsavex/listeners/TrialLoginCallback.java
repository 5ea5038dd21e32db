/*
 * Handles the login result passed back to the trial screen. A success of 1 with a premium user
 * stores is_subscribe as true, opens the main screen and finishes the trial activity. A success of
 * 1 without premium shows a dialog with the un_oh title and un_oh_message text. A null body or any
 * other success value gets no reaction at all.
 */
package app.ixsavex.listeners;

import android.content.SharedPreferences;

import app.ixsavex.R;
import app.ixsavex.activity.TrialActivity;
import app.dialog.LoginResultListener;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.User;
import app.ixsavex.utils.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class TrialLoginCallback implements LoginResultListener {
    public final TrialActivity activity;

    public TrialLoginCallback(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    @Override
    public void onLoginResult(Response<LoginResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        LoginResponse loginResponse = apiResponse.body();
        // A null body gives a null success and no visible reaction.
        Integer success = loginResponse == null ? null : loginResponse.getSuccess();
        if (success != null) {
            if (success.intValue() == 1) {
                LoginResponse loginResponse2 = apiResponse.body();
                User user;
                Boolean isPremiumMember = (loginResponse2 == null || (user = loginResponse2.getUser()) == null) ? null : user.isPremiumMember();
                // areEqual treats a missing user or a null flag like false, so such accounts get
                // the dialog rather than an exception.
                if (Intrinsics.areEqual(isPremiumMember, Boolean.TRUE)) {
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        Intrinsics.checkNotNullExpressionValue(edit, "editor");
                        edit.putBoolean("is_subscribe", true);
                        edit.apply();
                        // A premium account goes on to the main screen.
                        this.activity.openMainScreen();
                        this.activity.finish();
                        return;
                    }
                    // Reached only when AppPreferences.preferences was never set, which stops the
                    // flow with an exception.
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                StyledDialog.Builder builder = new StyledDialog.Builder(this.activity);
                builder.setTitle(this.activity.getString(R.string.un_oh));
                // The dialog has one positive button labelled with the literal text OK, not a
                // string resource.
                builder.setPositiveButton("OK");
                builder.setMessage(this.activity.getString(R.string.un_oh_message));
                StyledDialog build = builder.build();
                // When build() returns null, nothing is shown.
                if (build != null) {
                    build.showInActivity();
                }
            }
        }
    }
}
