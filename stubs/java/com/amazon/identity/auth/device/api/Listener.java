// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api;

import androidx.annotation.NonNull;

/** Result callback of a sign-in call. */
public interface Listener<T, U> {

    void onSuccess(T result);

    /** The error is never null. */
    void onError(@NonNull U error);
}
