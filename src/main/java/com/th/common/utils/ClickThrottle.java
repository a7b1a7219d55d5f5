/*
 * Lets a click on a view through only when enough time has passed since that view's last allowed
 * click, keeping one timestamp per view in a weakly keyed map.
 */
package com.th.common.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 单个控件的点击节流：记录每个控件上次被允许的点击时间
 */
public final class ClickThrottle {

    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    private ClickThrottle() {
    }

    /**
     * 距该控件上次允许的点击已超过 intervalMillis 时返回 true 并记下本次时间，否则返回 false
     */
    public static boolean isFastClickWithin(View view, long intervalMillis) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(view);
        // A view's first click always passes; with interval 500 and last 1000, a click at 1500
        // passes, while one at 1499 is refused and leaves the stored time as it was.
        if (last == null || now - last >= intervalMillis) {
            LAST_CLICK.put(view, now);
            return true;
        }
        return false;
    }
}
