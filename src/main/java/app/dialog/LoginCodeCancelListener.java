/*
 * Closes the login-code dialog when cancel is tapped; the loading overlay is left untouched.
 */
package app.dialog;

import android.view.View;

public final class LoginCodeCancelListener implements View.OnClickListener {
    public final LoginCodeDialog loginCodeDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        loginCodeDialog.dialog.dismiss();
    }

    public LoginCodeCancelListener(LoginCodeDialog loginCodeDialog) {
        this.loginCodeDialog = loginCodeDialog;
    }
}
