// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Result of a request, delivered on the main thread while the request's lifecycle owner lives.
 * The type argument T is the type the response is parsed into.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
