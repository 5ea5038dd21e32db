package app.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ixsavex.model.LoginResponse;
import app.ixsavex.dialog.StyledDialog;

public final class RestoreAccountCallback implements v.m_2<LoginResponse> {
    public final RestoreAccountDialog dialogOwner;

    public RestoreAccountCallback(RestoreAccountDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void b(v.j<LoginResponse> call, v.n1<LoginResponse> response) {
        ProgressBar progressBar = dialogOwner.pbLogin;
        progressBar.setVisibility(View.GONE);
        StyledDialog aVar = dialogOwner.dialog;
        aVar.y0(false, false);

        LoginResponse body = response.b;
        if (body != null) {
            Toast.makeText(dialogOwner.context, body.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(v.j<LoginResponse> call, Throwable t) {
        ProgressBar pbLogin = dialogOwner.pbLogin;
        pbLogin.setVisibility(View.GONE);
        Toast.makeText(dialogOwner.context, t.getMessage(), Toast.LENGTH_SHORT).show();
        StyledDialog dialog = dialogOwner.dialog;
        dialog.y0(false, false);
    }

}
