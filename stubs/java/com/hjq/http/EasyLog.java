// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http;

import com.hjq.http.request.HttpRequest;

/** Request logging through the configured log strategy, while logging is enabled. */
public final class EasyLog {

    /**
     * The tag is fixed here, while the library's EasyLog takes it from EasyConfig, whose setLogTag
     * can change it.
     */
    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    private static boolean enabled() {
        return EasyConfig.getInstance().isLogEnabled();
    }

    public static void printJson(HttpRequest<?> request, String json) {
        if (enabled()) {
            EasyConfig.getInstance().getLogStrategy().printJson(TAG, json);
        }
    }

    public static void printLog(HttpRequest<?> request, String message) {
        if (enabled()) {
            EasyConfig.getInstance().getLogStrategy().printLog(TAG, message);
        }
    }

    public static void printKeyValue(HttpRequest<?> request, String key, String value) {
        if (enabled()) {
            EasyConfig.getInstance().getLogStrategy().printKeyValue(TAG, key, value);
        }
    }

    public static void printStackTrace(HttpRequest<?> request, StackTraceElement[] elements) {
        if (enabled()) {
            EasyConfig.getInstance().getLogStrategy().printStackTrace(TAG, elements);
        }
    }

    public static void printThrowable(HttpRequest<?> request, Throwable throwable) {
        if (enabled()) {
            EasyConfig.getInstance().getLogStrategy().printThrowable(TAG, throwable);
        }
    }
}
