// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.listener;

/** A request listener that is also told how much of the request body has been sent. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** Percent (0-100) of the request body written so far. */
    void onProgress(int progress);
}
