/*
 * Login-code button handler for LoginCodeDialog: it reads the typed code and, when the device is
 * online, hides the keyboard, shows the owner's loading dialog and sends the owner's email address
 * with the code for verification. LoginCodeCallback handles the reply.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.network.RetrofitClient;
import app.ixsavex.utils.NetworkUtils;

public final class LoginClickListener2 implements View.OnClickListener {
    public final LoginCodeDialog owner;

    public LoginClickListener2(LoginCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String code = owner.etLoginCode.getText().toString();
        // Only proceed when both the code and the e-mail address are present
        if (code.length() != 0 && owner.emailAddress.length() != 0) {
            // When offline it only shows a toast; no request is sent and the loading dialog stays
            // hidden.
            if (!NetworkUtils.isNetworkAvailable(owner.context)) {
                Context context = owner.context;
                Toast.makeText(context, context.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
            } else {
                NetworkUtils.hideKeyboard(owner.etLoginCode);
                // The loading dialog is shown before the request is queued, so it covers the whole
                // wait.
                owner.loadingDialog.showInActivity();
                LoginCodeCallback callback = new LoginCodeCallback(owner);
                RetrofitClient.service.verifyAuthCode(owner.emailAddress, code).enqueue(callback);
            }
        }
    }
}
