package app.dialog;

import app.ixsavex.model.LoginResponse;

public interface LoginResultListener {
    /**
     * This is called when login api call get completed.
     * @property result Instance which contains response information.
     */
    void onLoginResult(v.n1<LoginResponse> result);
}
