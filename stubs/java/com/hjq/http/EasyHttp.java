// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

/** Entry point: a POST request bound to a lifecycle owner, and cancelling requests by tag. */
public final class EasyHttp {

    private EasyHttp() {
    }

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }

    /** Cancels every running request with this tag; cancelled requests call back nothing. */
    public static void cancel(Object tag) {
        HttpRequest.cancelByTag(tag);
    }
}
