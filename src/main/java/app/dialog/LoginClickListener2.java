package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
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
        LoginCodeDialog loginCodeDialog = owner;
        EditText editText = loginCodeDialog.etLoginCode;
        String code = editText.getText().toString();
        // Only proceed when both the code and the e-mail address are present
        if (code.length() != 0 && loginCodeDialog.emailAddress.length() != 0) {
            if (!NetworkUtils.isNetworkAvailable(loginCodeDialog.context)) {
                Context context = loginCodeDialog.context;
                Toast.makeText(context, context.getString(R.string.network_not_available), 0).show();
            } else {
                EditText editText2 = loginCodeDialog.etLoginCode;
                NetworkUtils.hideKeyboard(editText2);
                loginCodeDialog.loadingDialog.showInActivity();
                String str = loginCodeDialog.emailAddress;
                LoginCodeCallback callback = new LoginCodeCallback(loginCodeDialog);
                RetrofitClient.service.verifyAuthCode(str, code).enqueue(callback);
            }
        }
    }
}
