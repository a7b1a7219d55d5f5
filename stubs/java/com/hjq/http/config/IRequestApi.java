// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.config;

/** A request class: its path, relative to the server host. */
public interface IRequestApi {
    String getApi();
}
