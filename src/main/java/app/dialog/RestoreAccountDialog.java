/*
 * Builds the restore-account dialog placed near the top of the screen, shows it, looks up its
 * views, pre-fills the email field and attaches listeners for login and forgot-password.
 * LoginCallback and RestoreAccountCallback reach back through pbLogin, dialog, context and
 * loginListener, so those public fields are the state shared between this dialog and its network
 * handlers.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.DensityUtils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Dialog to log user into their account again. Request a forget password if required.
 *
 * @property context App context to show dialog.
 * @property prefillEmail Email Address to pre fill when dialog is opened.
 */
public final class RestoreAccountDialog {
    public final StyledDialog dialog;

    public final Context context;

    /**
     * Title of the dialog.
     */
    public TextView tvTitle;
    public TextView tvForgotPassword;
    public ProgressBar pbLogin;
    public EditText etEmail;
    public EditText etPassword;
    public SMButton btnLogin;
    public TextInputLayout inputLayout;

    /**
     * Not set by the constructor; when assigned, LoginCallback passes every login response to it.
     */
    public LoginResultListener loginListener;

    public RestoreAccountDialog(Context context, String prefillEmail) {
        this.context = context;

        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_restore_account);
        builder.setGravity(Gravity.TOP);
        // TOP gravity with an 80 dp offset places the dialog a fixed distance below the top edge;
        // the value is converted to pixels for the device density.
        builder.setYOffset(DensityUtils.dpToPx(80));
        dialog = builder.build();
        // Without a dialog or root view the constructor returns early, so nothing is shown and
        // every view field and listener stays unset.
        if (dialog == null) return;
        if (dialog.getRootView() == null) return;
        dialog.showInActivity();

        View view = dialog.getRootView().findViewById(R.id.tvTitle);
        tvTitle = (TextView) view;
        view = dialog.getRootView().findViewById(R.id.tvForgotPassword);
        tvForgotPassword = (TextView) view;
        view = dialog.getRootView().findViewById(R.id.textInputLayout2);
        inputLayout = (TextInputLayout) view;
        view = dialog.getRootView().findViewById(R.id.etEmail);
        etEmail = (EditText) view;
        view = dialog.getRootView().findViewById(R.id.etPassword);
        etPassword = (EditText) view;
        view = dialog.getRootView().findViewById(R.id.pbLogin);
        pbLogin = (ProgressBar) view;
        view = dialog.getRootView().findViewById(R.id.btnLogin);
        btnLogin = (SMButton) view;

        // A null prefillEmail leaves the field empty, as TextView treats null text as empty.
        etEmail.setText(prefillEmail);

        btnLogin.setOnClickListener(new LoginClickListener(this));

        tvForgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
    }

}
