// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http;

import com.hjq.http.config.DefaultHttpLogStrategy;
import com.hjq.http.config.IHttpLogStrategy;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/** Process-wide request settings: built with with(client)...into(), read by every request. */
public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    /**
     * The log strategy is always DefaultHttpLogStrategy here, while the library's EasyConfig lets
     * setLogStrategy replace it.
     */
    private final IHttpLogStrategy mLogStrategy = new DefaultHttpLogStrategy();
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private IRequestInterceptor mInterceptor;
    private boolean mLogEnabled = true;
    private int mRetryCount;
    private long mRetryTime = 2000;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client");
        }
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig has not been set up: call EasyConfig.with(client)...into()");
        }
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /** How many times a request that failed on the network is sent again. */
    public EasyConfig setRetryCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("retry count < 0");
        }
        mRetryCount = count;
        return this;
    }

    /** Milliseconds to wait before a retry. */
    public EasyConfig setRetryTime(long millis) {
        mRetryTime = millis;
        return this;
    }

    /** A header sent with every request. */
    public EasyConfig addHeader(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    /** Makes these settings the ones requests use. */
    public void into() {
        if (mServer == null) {
            throw new IllegalArgumentException("no server set");
        }
        if (mHandler == null) {
            throw new IllegalArgumentException("no handler set");
        }
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public IRequestInterceptor getInterceptor() {
        return mInterceptor;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(mHeaders);
    }

    public IHttpLogStrategy getLogStrategy() {
        return mLogStrategy;
    }

    public boolean isLogEnabled() {
        return mLogEnabled;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public long getRetryTime() {
        return mRetryTime;
    }
}
