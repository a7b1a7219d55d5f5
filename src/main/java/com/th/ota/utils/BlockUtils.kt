/*
 * Computes two checks over a byte array: a CRC32 cut to its low 32 bits, and a sum of the bytes
 * read as unsigned values.
 */
package com.th.ota.utils

import java.util.zip.CRC32

object BlockUtils {

    /**
     * CRC32 校验值（低 32 位）
     */
    @JvmStatic
    fun calc32Check(data: ByteArray): Int {
        val crc = CRC32()
        crc.update(data)
        return crc.value.toInt()
    }

    /**
     * 累加和：每个字节按无符号相加
     */
    @JvmStatic
    fun checkSum(data: ByteArray): Int {
        var sum = 0
        // Masking with 0xFF makes the byte -1 add 255 rather than -1.
        for (b in data) sum += b.toInt() and 0xFF
        return sum
    }
}
