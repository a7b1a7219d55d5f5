// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device;

/** A failed sign-in call. */
public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
