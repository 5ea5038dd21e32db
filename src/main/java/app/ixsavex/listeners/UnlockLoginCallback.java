/*
 * Acts on a login reply in UnlockActivity: a success value of 1 for a premium user saves the
 * subscription flag and moves on to the main screen, while success 1 for a non-premium or unknown
 * user shows an explanatory dialog. Replies with no body or any other success value are ignored
 * without a message.
 */
package app.ixsavex.listeners;

import android.content.SharedPreferences;

import app.ixsavex.R;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.dialog.StyledDialog;
import app.dialog.LoginResultListener;
import app.ixsavex.model.LoginResponse;
import app.ixsavex.model.User;
import app.ixsavex.utils.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

/*
 Handles the login result in UnlockActivity
 */
public final class UnlockLoginCallback implements LoginResultListener {
    public final UnlockActivity activity;
    
    public UnlockLoginCallback(UnlockActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoginResult(Response<LoginResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Integer responseCode = response.body() == null ? null : response.body().getSuccess();
        // The Integer is unboxed only after the null check, so a body without a success value
        // falls through silently.
        if (responseCode != null && responseCode == 1) {
            LoginResponse body = response.body();
            User user;
            Boolean premium = body != null && (user = body.getUser()) != null ? user.isPremiumMember() : null;
            // areEqual treats a null premium flag like false, so a reply with no user also leads
            // to the dialog.
            if (Intrinsics.areEqual(premium, Boolean.TRUE)) {
                SharedPreferences sp = AppPreferences.preferences;
                if (sp == null)
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                SharedPreferences.Editor editor = sp.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putBoolean("is_subscribe", true);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the main screen opened next already sees is_subscribe as true.
                editor.apply();
                activity.openMainScreen();
                activity.finish();
            } else {
                StyledDialog.Builder builder = new StyledDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.un_oh));
                builder.setPositiveButton("OK");
                builder.setMessage(activity.getString(R.string.un_oh_message));
                StyledDialog dialog = builder.build();
                // The dialog is shown only if the builder returned one; a null build shows
                // nothing.
                if (dialog != null)
                    dialog.showInActivity();
            }
        }
    }
}
