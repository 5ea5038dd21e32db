/*
 * Finishes the login-code request: on either outcome it closes the loading overlay and the code
 * dialog, and only a response reaches the caller.
 */
package app.dialog;

import app.ixsavex.model.LoginWithEmailResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCodeCallback implements Callback<LoginWithEmailResponse> {
    public final LoginCodeDialog loginCodeDialog;

    public LoginCodeCallback(LoginCodeDialog loginCodeDialog) {
        this.loginCodeDialog = loginCodeDialog;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<LoginWithEmailResponse> call, Throwable t) {
        // A transport or conversion failure just closes both dialogs, and the callback is not
        // told.
        this.loginCodeDialog.loadingDialog.dismiss();
        this.loginCodeDialog.dialog.dismiss();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<LoginWithEmailResponse> call, Response<LoginWithEmailResponse> apiResponse) {
        this.loginCodeDialog.loadingDialog.dismiss();
        this.loginCodeDialog.dialog.dismiss();
        // Retrofit calls onResponse for any HTTP status, so the callback gets error responses too,
        // along with the dialog's email address; it is skipped when null.
        Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback = this.loginCodeDialog.callback;
        if (callback != null) {
            callback.invoke(apiResponse, this.loginCodeDialog.emailAddress);
        }
    }
}
