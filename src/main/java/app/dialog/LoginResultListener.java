/*
 * Lets a caller observe the raw login response; LoginCallback passes it on before it dismisses the
 * restore dialog.
 */
package app.dialog;

import app.ixsavex.model.LoginResponse;
import retrofit2.Response;

public interface LoginResultListener {
    /**
     * This is called when login api call get completed.
     * @property result Instance which contains response information.
     */
    void onLoginResult(Response<LoginResponse> result);
}
