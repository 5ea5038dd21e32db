/*
 * Handles a LoginResponse reply for a RestoreAccountDialog without any login side effects. Both
 * outcomes hide the progress bar and dismiss the dialog, and only the message reaches the user, as
 * a toast.
 */
package app.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ixsavex.model.LoginResponse;
import app.ixsavex.dialog.StyledDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RestoreAccountCallback implements Callback<LoginResponse> {
    public final RestoreAccountDialog dialogOwner;

    public RestoreAccountCallback(RestoreAccountDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        ProgressBar progressBar = dialogOwner.pbLogin;
        progressBar.setVisibility(View.GONE);
        StyledDialog dialog = dialogOwner.dialog;
        dialog.dismiss();

        LoginResponse body = response.body();
        // A null body, as for an error status, closes the dialog without a toast.
        if (body != null) {
            Toast.makeText(dialogOwner.context, body.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        ProgressBar pbLogin = dialogOwner.pbLogin;
        pbLogin.setVisibility(View.GONE);
        // On failure it shows the throwable's message, and unlike onResponse the toast comes
        // before the dismissal.
        Toast.makeText(dialogOwner.context, t.getMessage(), Toast.LENGTH_SHORT).show();
        StyledDialog dialog = dialogOwner.dialog;
        dialog.dismiss();
    }

}
