// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import okhttp3.RequestBody;

/** A POST request; without body(...) the request class's fields are sent as its body type says. */
public final class PostRequest extends HttpRequest<PostRequest> {

    private RequestBody mBody;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public PostRequest body(RequestBody body) {
        mBody = body;
        return this;
    }

    @Override
    protected String getRequestMethod() {
        return "POST";
    }

    @Override
    protected RequestBody getBody() {
        return mBody;
    }
}
