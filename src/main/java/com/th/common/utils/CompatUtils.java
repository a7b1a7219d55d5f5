/*
 * Decides whether the device runs an unmodified system by probing vendor ROM system properties and
 * then asking TimeFormatUtils about Flyme.
 */
package com.th.common.utils;

import android.text.TextUtils;

/**
 * 系统兼容判断
 */
public final class CompatUtils {

    private static final String[] VENDOR_ROM_PROPERTIES = {
            "ro.miui.ui.version.name",
            "ro.build.version.emui",
            "ro.build.version.opporom",
            "ro.vivo.os.version",
            "ro.build.version.magic",
    };

    private CompatUtils() {
    }

    /**
     * 是否是未经厂商定制的原生系统（Android 13 起原生系统会自行提示剪贴板已复制）
     */
    public static boolean isLegacyOs() {
        for (String key : VENDOR_ROM_PROPERTIES) {
            // Any one of these properties reading non-empty marks a vendor ROM, so the loop stops
            // at the first hit.
            if (!TextUtils.isEmpty(TimeFormatUtils.getSystemProperty(key))) {
                return false;
            }
        }
        return !TimeFormatUtils.isFlymeOs();
    }
}
