// STAND-IN for the Login with Amazon SDK (no registry serves it): a plain local sign-in service that
// lets the app's sign-in code run. It grants what is asked at once; nothing reaches Amazon.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What an interactive sign-in asks for. */
public final class AuthorizeRequest {

    private final RequestContext mRequestContext;
    private final List<Scope> mScopes;

    private AuthorizeRequest(Builder builder) {
        mRequestContext = builder.mRequestContext;
        mScopes = Collections.unmodifiableList(new ArrayList<>(builder.mScopes));
    }

    public RequestContext getRequestContext() {
        return mRequestContext;
    }

    public List<Scope> getScopes() {
        return mScopes;
    }

    public static final class Builder {
        private final RequestContext mRequestContext;
        private final List<Scope> mScopes = new ArrayList<>();

        public Builder(RequestContext requestContext) {
            mRequestContext = requestContext;
        }

        public Builder addScopes(Scope... scopes) {
            mScopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(this);
        }
    }
}
