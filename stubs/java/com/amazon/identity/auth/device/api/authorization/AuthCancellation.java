// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api.authorization;

/** The user stopped the sign-in. */
public final class AuthCancellation {

    private final String mDescription;

    public AuthCancellation(String description) {
        mDescription = description;
    }

    @Override
    public String toString() {
        return "AuthCancellation: " + mDescription;
    }
}
