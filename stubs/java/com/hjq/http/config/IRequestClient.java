// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.config;

import okhttp3.OkHttpClient;

/** Lets a request class use its own OkHttpClient instead of the configured one. */
public interface IRequestClient {
    OkHttpClient getOkHttpClient();
}
