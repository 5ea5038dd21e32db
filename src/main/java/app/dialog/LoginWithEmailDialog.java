package app.dialog;

import android.content.Context;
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

/**
 * Asks for an email address to log in with; the constructor builds the email and loading dialogs,
 * wires the buttons and shows itself.
 */
public final class LoginWithEmailDialog {
    public Context context;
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
        int i = DensityUtils.dpToPx(80);
        builder.setGravity(48);
        builder.setYOffset(i);
        StyledDialog build = builder.build();
        // checkNotNull throws if the builder returns null, ending construction here.
        Intrinsics.checkNotNull(build);
        this.emailDialog = build;
        StyledDialog.Builder builder2 = new StyledDialog.Builder(context);
        builder2.setLayoutRes(R.layout.dialog_loading);
        // Background 0 is transparent ARGB, so only the loading layout shows.
        builder2.setBackgroundColor(0);
        StyledDialog build2 = builder2.build();
        Intrinsics.checkNotNull(build2);
        this.loadingDialog = build2;
        // With no root view, nothing is wired, the fields stay null and the dialog is never shown.
        if (this.emailDialog.rootView != null) {
            View findViewById = this.emailDialog.rootView;
            Intrinsics.checkNotNull(findViewById);
            EditText findViewById2 = findViewById.findViewById(R.id.etEmail);
            this.etEmail = findViewById2;
            View findViewById3 = this.emailDialog.rootView;
            Intrinsics.checkNotNull(findViewById3);
            SMButton findViewById4 = findViewById3.findViewById(R.id.btnSubmit);
            this.btnSubmit = findViewById4;
            View findViewById5 = this.emailDialog.rootView;
            Intrinsics.checkNotNull(findViewById5);
            SMButton findViewById6 = findViewById5.findViewById(R.id.btnCancel);
            this.btnCancel = findViewById6;
            EditText editText = this.etEmail;
            DensityUtils.showKeyboard(editText);
            SMButton cancelButton = this.btnCancel;
            cancelButton.setOnClickListener(new LoginEmailCancelListener(this));
            SMButton submitButton = this.btnSubmit;
            submitButton.setOnClickListener(new LoginEmailSubmitListener(this));
            // Shown only after both listeners are attached.
            this.emailDialog.showInActivity();
        }
    }
}
