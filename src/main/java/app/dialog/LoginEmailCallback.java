package app.dialog;

import app.ixsavex.model.LoginWithEmailResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the email-login request. Both dialogs close on any outcome, and a failure ends without
 * calling the callback.
 */
public final class LoginEmailCallback implements Callback<LoginWithEmailResponse> {
    public final LoginWithEmailDialog loginWithEmailDialog;
    public final String email;

    public LoginEmailCallback(LoginWithEmailDialog loginWithEmailDialog, String str) {
        this.loginWithEmailDialog = loginWithEmailDialog;
        this.email = str;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<LoginWithEmailResponse> call, Throwable th) {
        this.loginWithEmailDialog.loadingDialog.dismiss();
        this.loginWithEmailDialog.emailDialog.dismiss();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<LoginWithEmailResponse> call, Response<LoginWithEmailResponse> apiResponse) {
        this.loginWithEmailDialog.loadingDialog.dismiss();
        this.loginWithEmailDialog.emailDialog.dismiss();
        Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> function2 = this.loginWithEmailDialog.callback;
        if (function2 != null) {
            function2.invoke(apiResponse, this.email);
        }
    }
}
