/*
 * Formats MAC address strings into colon-separated upper-case pairs.
 */
package com.th.common.utils;

import java.util.Locale;

/**
 * MAC 地址格式化
 */
public final class MacUtils {

    private MacUtils() {
    }

    /**
     * 十六进制 MAC 串加冒号并转大写，如 "aabbccddeeff" 得 "AA:BB:CC:DD:EE:FF"；
     * 长度为奇数时最后一个字符单独成组
     */
    public static String formatMacAddress(String hex) {
        if (hex == null) {
            return "";
        }
        // Existing colons are removed first, so an address that is already formatted comes out the
        // same; null yields an empty string.
        String value = hex.replace(":", "").toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(value, i, Math.min(i + 2, value.length()));
        }
        return sb.toString();
    }
}
