/*
 * Builds and shows the email-entry step of login. The constructor creates the email form, placed
 * near the top, and a transparent loading overlay, then binds the form's field and buttons, opens
 * the keyboard and wires cancel and submit. The submit listener reads etEmail, shows loadingDialog
 * and starts the request; the request callback then dismisses both dialogs and hands the response
 * and the address to callback.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.utils.DensityUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class LoginWithEmailDialog {
    public Context context;
    /**
     * May be null; LoginEmailCallback checks it before use and does not call it on failure.
     */
    public Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback;
    public StyledDialog emailDialog;
    public StyledDialog loadingDialog;
    public EditText etEmail;
    public SMButton btnSubmit;
    public SMButton btnCancel;

    public LoginWithEmailDialog(Context context, Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback) {
        this.context = context;
        this.callback = callback;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_login_with_email);
        int yOffset = DensityUtils.dpToPx(80);
        builder.setGravity(Gravity.TOP);
        builder.setYOffset(yOffset);
        StyledDialog emailDialog = builder.build();
        // Throws a NullPointerException if the builder returned null, so emailDialog and
        // loadingDialog are never null afterwards.
        Intrinsics.checkNotNull(emailDialog);
        this.emailDialog = emailDialog;
        StyledDialog.Builder loadingBuilder = new StyledDialog.Builder(context);
        loadingBuilder.setLayoutRes(R.layout.dialog_loading);
        loadingBuilder.setBackgroundColor(Color.TRANSPARENT);
        StyledDialog loading = loadingBuilder.build();
        Intrinsics.checkNotNull(loading);
        this.loadingDialog = loading;
        // With no root view, no views are bound, no listeners are set and the dialog is never
        // shown.
        if (this.emailDialog.rootView != null) {
            View rootView = this.emailDialog.rootView;
            Intrinsics.checkNotNull(rootView);
            EditText etEmail = rootView.findViewById(R.id.etEmail);
            this.etEmail = etEmail;
            rootView = this.emailDialog.rootView;
            Intrinsics.checkNotNull(rootView);
            SMButton btnSubmit = rootView.findViewById(R.id.btnSubmit);
            this.btnSubmit = btnSubmit;
            rootView = this.emailDialog.rootView;
            Intrinsics.checkNotNull(rootView);
            SMButton btnCancel = rootView.findViewById(R.id.btnCancel);
            this.btnCancel = btnCancel;
            // The keyboard opens for the email field before the dialog is shown.
            DensityUtils.showKeyboard(this.etEmail);
            this.btnCancel.setOnClickListener(new LoginEmailCancelListener(this));
            this.btnSubmit.setOnClickListener(new LoginEmailSubmitListener(this));
            this.emailDialog.showInActivity();
        }
    }
}
