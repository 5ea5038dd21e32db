/*
 * Receives the result of a login request for a RestoreAccountDialog. Either outcome hides the
 * dialog's progress bar and dismisses the dialog. A response is first passed to the dialog's
 * loginListener, if one is set. When the body's success value is 1, it stores the subscription
 * flag for premium users and saves the submitted email and password in AppPreferences. Any other
 * body shows its message as a toast, and a missing body stops right after dismissal.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.User;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<LoginResponse> {
    public final RestoreAccountDialog dialogOwner;
    /**
     * These are the credentials as submitted; they are saved only after a successful response.
     */
    public final String email;
    public final String password;

    public LoginCallback(RestoreAccountDialog dialogOwner, String email, String password) {
        this.dialogOwner = dialogOwner;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        ProgressBar pbLogin = dialogOwner.pbLogin;
        pbLogin.setVisibility(View.GONE);
        LoginResultListener loginResultListener = dialogOwner.loginListener;
        // The listener is optional and is told about every response, including failed logins and
        // empty bodies, before any local handling.
        if (loginResultListener != null) {
            loginResultListener.onLoginResult(response);
        }
        StyledDialog dialog = dialogOwner.dialog;
        dialog.dismiss();
        LoginResponse body = response.body();
        // A null body, as Retrofit gives for an HTTP error status, carries no success flag or
        // message to act on; the dialog is already closed at this point.
        if (body == null) {
            return;
        }
        if (body.getSuccess() == 1) {
            LoginResponse body2 = response.body();
            User user = body2.getUser();
            // A missing user counts as not premium. Only an explicit true sets is_subscribe, and
            // nothing here ever clears it.
            Boolean valueOf = user == null ? null : Boolean.valueOf(user.isPremiumMember());
            if (Boolean.TRUE.equals(valueOf)) {
                SharedPreferences prefs = AppPreferences.preferences;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_subscribe", true);
                editor.apply();
            }
            // Remember the credentials of the successful login
            String value = this.email;
            SharedPreferences prefs2 = AppPreferences.preferences;
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("email", value);
            editor2.apply();
            String value2 = this.password;
            SharedPreferences prefs3 = AppPreferences.preferences;
            SharedPreferences.Editor editor3 = prefs3.edit();
            editor3.putString("password", value2);
            editor3.apply();
            return;
        }
        // Any success value other than 1, such as 0, lands here and shows the server's message.
        Context context = dialogOwner.context;
        LoginResponse body3 = response.body();
        Toast.makeText(context, body3.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        // On a network or conversion failure the loginListener is not told; only a toast with the
        // throwable's message appears.
        ProgressBar pbLogin = dialogOwner.pbLogin;
        pbLogin.setVisibility(View.GONE);
        Toast.makeText(dialogOwner.context, t.getMessage(), Toast.LENGTH_SHORT).show();
        StyledDialog dialog = dialogOwner.dialog;
        dialog.dismiss();
    }

}
