/*
 * Closes only the email dialog when cancel is tapped; the loading overlay and the callback are not
 * involved.
 */
package app.dialog;

import android.view.View;

public final class LoginEmailCancelListener implements View.OnClickListener {
    public final LoginWithEmailDialog loginWithEmailDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        loginWithEmailDialog.emailDialog.dismiss();
    }

    public LoginEmailCancelListener(LoginWithEmailDialog loginWithEmailDialog) {
        this.loginWithEmailDialog = loginWithEmailDialog;
    }
}
