package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.ixsavex.R;
import app.ixsavex.network.RetrofitClient;
import app.ixsavex.utils.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * An OnClickListener onto login button in the dialog
 */
public final class LoginClickListener implements View.OnClickListener {

  public final RestoreAccountDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [RestoreAccountDialog].
   */
  public LoginClickListener(RestoreAccountDialog owner) {
    this.owner = owner;
  }

  /**
   * OnClick callback
   */
  @Override
  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(
        this.owner, "this$0"
    );
    // Acts only when the email field holds text, and the password field too while it is shown:
    // a forgot-password request (field hidden) needs only the email. Otherwise the click does
    // nothing.
    if (!TextUtils.isEmpty(this.owner.etEmail.getText())) {
      if (!TextUtils.isEmpty(this.owner.etPassword.getText()) || this.owner.etPassword.getVisibility() != View.VISIBLE) {
        // With no network, only a message is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(
            this.owner.context
        )) {
          NetworkUtils.showMessage(
              this.owner.context,
              this.owner.context.getString(
                  R.string.network_not_available
              )
          );
        } else {
          // The progress bar is shown before either request starts.
          this.owner.pbLogin.setVisibility(View.VISIBLE);
          // The password field's visibility chooses the request. ForgotPasswordClickListener sets
          // it to GONE to switch to a reset.
          if (this.owner.etPassword.getVisibility() == View.VISIBLE) {
            // Password field shown: log in with email and password
            String email = this.owner.etEmail.getText().toString();
            String password = this.owner.etPassword.getText().toString();
            RetrofitClient.INSTANCE.login(email, password,
                new LoginCallback(this.owner, email, password));
          } else {
            // Password field hidden: forgot password request for the email
            String email = this.owner.etEmail.getText().toString();
            RestoreAccountCallback callback = new RestoreAccountCallback(this.owner);
            RetrofitClient.service.forgotPassword(email).enqueue(callback);
          }
        }
      }
    }
  }
}
