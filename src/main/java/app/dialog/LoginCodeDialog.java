/*
 * Builds and shows the step where a user types a login code. The constructor makes two dialogs up
 * front: the code form, placed near the top, and a transparent loading overlay. It then binds the
 * form's views, fills the description, opens the keyboard and wires both buttons. The listeners
 * and the request callback receive this object and work through its public fields: they dismiss
 * dialog and loadingDialog, and they hand the response and emailAddress to callback.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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

public final class LoginCodeDialog {
    /**
     * Stays an empty string unless the root view is found; in that case it takes the constructor's
     * argument.
     */
    public String emailAddress;
    public Context context;
    /**
     * May be null; LoginCodeCallback checks it before invoking.
     */
    public Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback;
    public StyledDialog dialog;
    public StyledDialog loadingDialog;
    public EditText etLoginCode;
    public TextView tvDescription;
    public SMButton btnSubmit;
    public SMButton btnCancel;

    public LoginCodeDialog(Context context, String emailAddress, Function2<? super Response<LoginWithEmailResponse>, ? super String, Unit> callback) {
        this.emailAddress = "";
        this.context = context;
        this.callback = callback;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_login_code);
        int yOffset = DensityUtils.dpToPx(80);
        builder.setGravity(Gravity.TOP);
        builder.setYOffset(yOffset);
        StyledDialog codeDialog = builder.build();
        // Kotlin's checkNotNull throws a NullPointerException if the builder returned null, so
        // both dialog fields are non-null once construction finishes.
        Intrinsics.checkNotNull(codeDialog);
        this.dialog = codeDialog;
        StyledDialog.Builder loadingBuilder = new StyledDialog.Builder(context);
        loadingBuilder.setLayoutRes(R.layout.dialog_loading);
        loadingBuilder.setBackgroundColor(Color.TRANSPARENT);
        StyledDialog loading = loadingBuilder.build();
        Intrinsics.checkNotNull(loading);
        this.loadingDialog = loading;
        // Without a root view, nothing is bound, wired or shown; the dialog object exists but
        // stays hidden.
        if (this.dialog.rootView != null) {
            View rootView = this.dialog.rootView;
            Intrinsics.checkNotNull(rootView);
            EditText etLoginCode = rootView.findViewById(R.id.etLoginCode);
            this.etLoginCode = etLoginCode;
            rootView = this.dialog.rootView;
            Intrinsics.checkNotNull(rootView);
            TextView tvDescription = rootView.findViewById(R.id.tv_description);
            this.tvDescription = tvDescription;
            rootView = this.dialog.rootView;
            Intrinsics.checkNotNull(rootView);
            SMButton btnSubmit = rootView.findViewById(R.id.btnSubmit);
            this.btnSubmit = btnSubmit;
            rootView = this.dialog.rootView;
            Intrinsics.checkNotNull(rootView);
            SMButton btnCancel = rootView.findViewById(R.id.btnCancel);
            this.btnCancel = btnCancel;
            this.emailAddress = emailAddress;
            // An empty address puts "your email address" into the string's placeholder; otherwise
            // the stored address is used.
            String description = emailAddress.length() == 0 ? context.getString(R.string.login_code_description, "your email address") : context.getString(R.string.login_code_description, this.emailAddress);
            this.tvDescription.setText(description);
            DensityUtils.showKeyboard(this.etLoginCode);
            this.btnCancel.setOnClickListener(new LoginCodeCancelListener(this));
            // The submit listener gets this object and so reaches etLoginCode, both dialogs,
            // emailAddress and callback through its fields.
            this.btnSubmit.setOnClickListener(new LoginClickListener2(this));
            this.dialog.showInActivity();
        }
    }
}
