package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * Asks for the login code sent to an address; the constructor builds the code and loading dialogs,
 * wires the buttons and shows itself.
 */
public final class LoginCodeDialog {
    public String emailAddress;
    public Context context;
    public Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback;
    public StyledDialog dialog;
    public StyledDialog loadingDialog;
    public EditText etLoginCode;
    public TextView tvDescription;
    public SMButton btnSubmit;
    public SMButton btnCancel;

    public LoginCodeDialog(Context context, String emailAddress, Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback) {
        // Stays "" unless the root view exists; the real address is only assigned in the branch
        // below.
        this.emailAddress = "";
        this.context = context;
        this.callback = callback;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_login_code);
        int i = DensityUtils.dpToPx(80);
        builder.setGravity(48);
        builder.setYOffset(i);
        StyledDialog build = builder.build();
        // checkNotNull throws if the builder returns null, ending construction here.
        Intrinsics.checkNotNull(build);
        this.dialog = build;
        StyledDialog.Builder builder2 = new StyledDialog.Builder(context);
        builder2.setLayoutRes(R.layout.dialog_loading);
        // Background 0 is transparent ARGB.
        builder2.setBackgroundColor(0);
        StyledDialog build2 = builder2.build();
        Intrinsics.checkNotNull(build2);
        this.loadingDialog = build2;
        // With no root view, nothing is wired, the fields stay null and the dialog is never shown.
        if (this.dialog.rootView != null) {
            View findViewById = this.dialog.rootView;
            Intrinsics.checkNotNull(findViewById);
            EditText findViewById2 = findViewById.findViewById(R.id.etLoginCode);
            this.etLoginCode = findViewById2;
            View findViewById3 = this.dialog.rootView;
            Intrinsics.checkNotNull(findViewById3);
            TextView findViewById4 = findViewById3.findViewById(R.id.tv_description);
            this.tvDescription = findViewById4;
            View findViewById5 = this.dialog.rootView;
            Intrinsics.checkNotNull(findViewById5);
            SMButton findViewById6 = findViewById5.findViewById(R.id.btnSubmit);
            this.btnSubmit = findViewById6;
            View findViewById7 = this.dialog.rootView;
            Intrinsics.checkNotNull(findViewById7);
            SMButton findViewById8 = findViewById7.findViewById(R.id.btnCancel);
            this.btnCancel = findViewById8;
            this.emailAddress = emailAddress;
            // An empty address falls back to the wording "your email address".
            String string = (emailAddress.length() == 0 ? 1 : 0) != 0 ? context.getString(R.string.login_code_description, "your email address") : context.getString(R.string.login_code_description, this.emailAddress);
            TextView textView = this.tvDescription;
            textView.setText(string);
            EditText editText = this.etLoginCode;
            DensityUtils.showKeyboard(editText);
            SMButton cancelButton = this.btnCancel;
            cancelButton.setOnClickListener(new LoginCodeCancelListener(this));
            SMButton submitButton = this.btnSubmit;
            submitButton.setOnClickListener(new LoginClickListener2(this));
            // Shown only after both listeners are attached.
            this.dialog.showInActivity();
        }
    }
}
