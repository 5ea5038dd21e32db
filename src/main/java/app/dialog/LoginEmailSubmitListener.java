/*
 * Checks the typed address and, if the network is up, sends the login request asynchronously, with
 * LoginEmailCallback finishing it.
 */
package app.dialog;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.network.RetrofitClient;
import app.ixsavex.utils.NetworkUtils;

public final class LoginEmailSubmitListener implements View.OnClickListener {
    public final LoginWithEmailDialog loginWithEmailDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText etEmail = loginWithEmailDialog.etEmail;
        String email = etEmail.getText().toString();
        if (email.length() != 0) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                if (!NetworkUtils.isNetworkAvailable(loginWithEmailDialog.context)) {
                    Context context = loginWithEmailDialog.context;
                    // When offline, only a short toast is shown and the dialog stays open for a
                    // retry.
                    Toast.makeText(context, context.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
                } else {
                    EditText emailField = loginWithEmailDialog.etEmail;
                    NetworkUtils.hideKeyboard(emailField);
                    // The overlay is shown before enqueueing. On Android, Retrofit runs the
                    // callback on the main thread, where it dismisses this overlay.
                    loginWithEmailDialog.loadingDialog.showInActivity();
                    LoginEmailCallback callback = new LoginEmailCallback(loginWithEmailDialog, email);
                    RetrofitClient.service.loginWithEmail(email).enqueue(callback);
                }
            }
        }
    }

    public LoginEmailSubmitListener(LoginWithEmailDialog loginWithEmailDialog) {
        this.loginWithEmailDialog = loginWithEmailDialog;
    }
}
