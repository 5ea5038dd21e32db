package app.ixsavex.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor or setters here: Gson fills the three private fields from the response.
 */
public final class LoginResponse {
    private String message;
    private int success;
    private User user;

    public final String getMessage() {
        return message;
    }

    public final int getSuccess() {
        return success;
    }

    public final User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "LoginResponse(success=" + success + ", message='" + message + "', user=" + user + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginResponse)) {
            return false;
        }
        LoginResponse response = (LoginResponse) other;
        if (success != response.success) {
            return false;
        }
        if (!Intrinsics.areEqual(message, response.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(user, response.user)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in the order success, message, user. For example, success 1 and message hash
        // 5 give (1*31+5)*31 = 1116, and a null user then adds 0; a null message counts 0 too.
        int result = (success * 31 + (message == null ? 0 : message.hashCode())) * 31;
        return result + (user == null ? 0 : user.hashCode());
    }
}
