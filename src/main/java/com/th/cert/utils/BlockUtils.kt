/*
 * Sums the bytes as unsigned 0..255 values, so a byte of -1 adds 255.
 */
package com.th.cert.utils

object BlockUtils {

    /**
     * 累加和：每个字节按无符号相加
     */
    @JvmStatic
    fun checkSum(data: ByteArray): Int {
        var sum = 0
        for (b in data) sum += b.toInt() and 0xFF
        return sum
    }
}
