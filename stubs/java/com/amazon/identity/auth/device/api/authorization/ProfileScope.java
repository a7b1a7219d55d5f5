// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api.authorization;

/** The profile scopes the app asks for. */
public final class ProfileScope {

    private ProfileScope() {
    }

    public static Scope profile() {
        return new Scope("profile");
    }

    public static Scope postalCode() {
        return new Scope("postal_code");
    }
}
