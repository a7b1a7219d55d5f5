// Stand-in for the XiaoJinZi Component log helper (com.xiaojinzi.component.support.LogUtil), which
// no registry serves; writes to android.util.Log while Component runs in debug mode.
package com.xiaojinzi.component.support;

import android.util.Log;

import com.xiaojinzi.component.Component;

public final class LogUtil {

    private static final String TAG = "Component";

    private LogUtil() {
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (Component.isDebug()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void loge(String message) {
        loge(TAG, message);
    }

    public static void loge(String tag, String message) {
        if (Component.isDebug()) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void logw(String message) {
        logw(TAG, message);
    }

    public static void logw(String tag, String message) {
        if (Component.isDebug()) {
            Log.w(tag, String.valueOf(message));
        }
    }
}
