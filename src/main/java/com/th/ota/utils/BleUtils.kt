/*
 * Byte helpers for frames: big-endian splits of ints, and an append that keeps a frame's length
 * byte in step with its data.
 */
package com.th.ota.utils

object BleUtils {

    /**
     * int 转 4 字节，高位在前：[0] 最高字节，[3] 最低字节
     */
    @JvmStatic
    fun getintToByte(value: Int): ByteArray = byteArrayOf(
        (value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte()
    )

    /**
     * 16 位值转 2 字节，高位在前：[0] 高字节，[1] 低字节
     */
    @JvmStatic
    fun getShortToByte(value: Int): ByteArray = byteArrayOf((value ushr 8).toByte(), value.toByte())

    /**
     * 帧（A0|cmd|len|data，不含 CRC）末尾插入速度字节，长度字节 [2] 同时加 1
     */
    @JvmStatic
    fun insert(data: ByteArray?, speed: Byte): ByteArray {
        val frame = data!! + speed
        // Example: [A0, c, 2, d1, d2] with speed s becomes [A0, c, 3, d1, d2, s]; null data throws
        // NullPointerException.
        frame[2] = (frame[2] + 1).toByte()
        return frame
    }
}
