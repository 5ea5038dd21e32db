/*
 * Holds the result of an email login: token, user id, subscription flag and expiry date, exposed
 * through read-only getters with value-style equality.
 */
package app.ixsavex.model;

import kotlin.jvm.internal.Intrinsics;

public final class LoginWithEmailResponse {
    private String expiryDate;
    private boolean isSubscribed;
    private String token;
    private String userId;

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final String getToken() {
        return token;
    }

    public final String getUserId() {
        return userId;
    }

    public final boolean isSubscribed() {
        return isSubscribed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginWithEmailResponse)) {
            return false;
        }
        LoginWithEmailResponse response = (LoginWithEmailResponse) other;
        // Equality checks token, then isSubscribed, then expiryDate; userId is not compared, so
        // two responses differing only in userId are equal.
        if (!Intrinsics.areEqual(token, response.token)) {
            return false;
        }
        if (isSubscribed != response.isSubscribed) {
            return false;
        }
        if (!Intrinsics.areEqual(expiryDate, response.expiryDate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, token hash 2, subscribed true and expiry hash 3 give (2*31+1)*31+3 = 1956.
        int result = (token.hashCode() * 31 + (isSubscribed ? 1 : 0)) * 31;
        return result + expiryDate.hashCode();
    }

    @Override
    public String toString() {
        return "LoginWithEmailResponse(token=" + token + ", isSubscribed=" + isSubscribed + ", expiryDate="
                + expiryDate + ")";
    }
}
