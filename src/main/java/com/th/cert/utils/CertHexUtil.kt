/*
 * Encodes a length as four big-endian bytes, so 256 becomes 00 00 01 00.
 */
package com.th.cert.utils

object CertHexUtil {

    /**
     * 文件长度转 4 字节，高位在前
     */
    @JvmStatic
    fun lengthToArray(length: Int): ByteArray = byteArrayOf(
        (length ushr 24).toByte(), (length ushr 16).toByte(), (length ushr 8).toByte(), length.toByte()
    )
}
