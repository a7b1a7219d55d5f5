// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api.authorization;

/** Outcome of a sign-in: the access token, or null when the user has not signed in. */
public final class AuthorizeResult {

    private final String mAccessToken;

    AuthorizeResult(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
