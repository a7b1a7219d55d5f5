/*
 * Holds a single host string, set once at construction, and returns it unchanged as the EasyHttp
 * request host.
 */
package com.th.common.http.server;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;

public  class HostServer implements IRequestServer {
    private final String mHost;
    public HostServer(String host) {
        this.mHost = host;
    }
    @NonNull
    @Override
    public String getHost() {
        return mHost;
    }

}
