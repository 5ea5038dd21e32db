package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import app.ixsavex.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * An OnClickListener onto forgot password button in the dialog.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {

  public final RestoreAccountDialog owner;

  public ForgotPasswordClickListener(RestoreAccountDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {

    // Click listener of [tvForgotPassword].
    // Refer [RestoreAccountDialog].
    Intrinsics.checkNotNullParameter(
        this.owner, "this$0"
    );
    // Switches to forgot-password mode. The password field goes GONE, and LoginClickListener checks
    // it to send a reset request instead of a login.
    this.owner.tvTitle.setText(R.string.text_forgot_password);
    this.owner.etPassword.setVisibility(View.GONE);
    this.owner.tvForgotPassword.setVisibility(View.GONE);
    LinearLayout container = this.owner.inputLayout;
    if (container != null) {
      container.setVisibility(View.GONE);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("inputLayout");
      throw null;
    }
  }
}
