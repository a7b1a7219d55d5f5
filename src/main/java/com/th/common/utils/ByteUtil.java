/*
 * Turns a hex string into bytes, two digits per byte with a zero prefixed to odd lengths, and
 * packs booleans into one byte with the first as the top bit.
 */
package com.th.common.utils;

public class ByteUtil {

    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) hex = "0" + hex;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(
                    hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
    public static byte bitsToByte(boolean[] bits){
        byte b = 0;
        for(int i=0;i<bits.length;i++)
            if(bits[i]) b |= (1<<(7-i));
        return b;
    }
}
