// Stand-in for FastBle's logger.
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {

    public static boolean isPrint = true;
    private static final String TAG = "FastBle";

    private BleLog() {
    }

    public static void w(String msg) {
        if (isPrint && msg != null) Log.w(TAG, msg);
    }
}
