/*
 * Finishes the email-login request: on either outcome it closes the loading overlay and the email
 * dialog, and only a response reaches the caller.
 */
package app.dialog;

import app.ixsavex.model.LoginWithEmailResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginEmailCallback implements Callback<LoginWithEmailResponse> {
    public final LoginWithEmailDialog loginWithEmailDialog;
    /**
     * The address as it was when submit was tapped, captured then so that later edits to the field
     * do not change what is reported.
     */
    public final String email;

    public LoginEmailCallback(LoginWithEmailDialog loginWithEmailDialog, String email) {
        this.loginWithEmailDialog = loginWithEmailDialog;
        this.email = email;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<LoginWithEmailResponse> call, Throwable t) {
        this.loginWithEmailDialog.loadingDialog.dismiss();
        // On failure the dialogs close and the callback is not called.
        this.loginWithEmailDialog.emailDialog.dismiss();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<LoginWithEmailResponse> call, Response<LoginWithEmailResponse> apiResponse) {
        this.loginWithEmailDialog.loadingDialog.dismiss();
        this.loginWithEmailDialog.emailDialog.dismiss();
        // Retrofit delivers non-2xx responses here as well; the callback is skipped when null.
        Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback = this.loginWithEmailDialog.callback;
        if (callback != null) {
            callback.invoke(apiResponse, this.email);
        }
    }
}
