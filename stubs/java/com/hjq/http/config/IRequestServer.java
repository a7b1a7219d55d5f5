// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.config;

/** The server that request paths are resolved against. */
public interface IRequestServer {
    String getHost();
}
