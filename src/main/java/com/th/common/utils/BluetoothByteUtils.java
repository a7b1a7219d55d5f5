/*
 * Static helpers that turn bytes into hexadecimal or UTF-8 text, parse hex back to an int, and
 * pack integers and a float into fixed-order byte arrays. The only shared state is the constant
 * digit table, and the string helpers return "" for a null array.
 */
package com.th.common.utils;

import java.nio.charset.StandardCharsets;

/**
 * 蓝牙数据字节转换工具
 */
public final class BluetoothByteUtils {

    /**
     * Indexed by a 4-bit value from 0 to 15 to get its uppercase digit.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BluetoothByteUtils() {
    }

    /**
     * 字节数组转十六进制字符串（大写，无分隔），null 返回 ""
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift keeps the byte's sign, so the mask is needed: for 0xA1, which is -95, b >>
            // 4 is -6 and & 0x0F gives 10, hence "A"; then b & 0x0F gives 1.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 字节数组转十六进制字符串，字节之间以空格分隔，如 "A1 05 FF"
     */
    public static String bytesToHexWithSpaces(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Reserves three chars per byte, enough for two digits and a space.
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 指令字节转成只含十六进制字符的字符串，用于云端下发
     */
    public static String byteArrayToStringOnly(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * 单个字节转两位十六进制，如 0x0A 得 "0A"
     */
    public static String byteToHex(byte b) {
        return new String(new char[]{HEX[(b >> 4) & 0x0F], HEX[b & 0x0F]});
    }

    /**
     * 十六进制字符串转整数，如 "FF" 得 255；空串或非法字符串得 0
     */
    public static int hexStringToInt(String hex) {
        if (hex == null || hex.trim().isEmpty()) {
            return 0;
        }
        try {
            // parseInt accepts an optional sign, so "-1A" gives -26. Values above 7FFFFFFF, such
            // as "FFFFFFFF", overflow int and return 0.
            return Integer.parseInt(hex.trim(), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字节按 UTF-8 解码成字符串，null 返回 ""
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 16 位值拆成两个字节，高位在前：[0] 高字节，[1] 低字节
     */
    public static byte[] getShortToByte(int value) {
        // Bits above the lowest 16 are dropped, so 0x12345 gives 23 45.
        return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }

    /**
     * 16 位值拆成两个字节，高位在前：[0] 高字节，[1] 低字节
     */
    public static byte[] shortToBytes(int value) {
        return getShortToByte(value);
    }

    /**
     * 无符号 32 位值转 4 字节，小端序（低位在前），如 1000 得 E8 03 00 00
     */
    public static byte[] uint32ToBytesLE(long value) {
        // Only the lowest 32 bits are kept; a negative value gives its two's-complement bytes, so
        // -1 gives FF FF FF FF.
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    /**
     * 4 字节小端序转无符号 32 位值
     */
    public static long bytesToUint32LE(byte[] bytes) {
        long value = 0;
        // Walks from the last of at most four bytes down to the first, so E8 03 gives 0x03 and
        // then 0x3E8, which is 1000. Bytes past index 3 are ignored, and the array must not be
        // null.
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            // & 0xFFL stops a byte such as FF from being sign-extended.
            value = (value << 8) | (bytes[i] & 0xFFL);
        }
        return value;
    }

    /**
     * 经纬度转 4 字节：单精度浮点的 IEEE 754 表示，高位在前
     */
    public static byte[] convertLatLngToBytes(double value) {
        // The double is narrowed to float first, so 1.0 gives 3F 80 00 00 and any precision beyond
        // float is lost.
        int bits = Float.floatToIntBits((float) value);
        return new byte[]{
                (byte) ((bits >> 24) & 0xFF),
                (byte) ((bits >> 16) & 0xFF),
                (byte) ((bits >> 8) & 0xFF),
                (byte) (bits & 0xFF)
        };
    }

    /**
     * 在字节数组末尾追加一个字节
     */
    public static byte[] appendByte(byte[] bytes, byte b) {
        // A null array counts as empty and yields a one-byte array.
        int length = bytes == null ? 0 : bytes.length;
        byte[] result = new byte[length + 1];
        if (length > 0) {
            System.arraycopy(bytes, 0, result, 0, length);
        }
        result[length] = b;
        return result;
    }

    /**
     * 拼接字节数组与若干字节
     */
    public static byte[] concatBytes(byte[] bytes, byte... more) {
        int length = bytes == null ? 0 : bytes.length;
        // A null first array counts as empty, but more must not be null.
        byte[] result = new byte[length + more.length];
        if (length > 0) {
            System.arraycopy(bytes, 0, result, 0, length);
        }
        System.arraycopy(more, 0, result, length, more.length);
        return result;
    }
}
