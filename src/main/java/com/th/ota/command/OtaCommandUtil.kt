/*
 * Builds OTA control commands and passes them to the shared DeviceSessionManager session. startOTA
 * sends command 0x52 carrying the device type byte followed by the URL bytes. restartDevice and
 * stopOTA both send command 0x55 and differ only in the sub-byte, 1 or 2.
 */
package com.th.ota.command

import com.th.common.utils.BleDataUtils
import com.th.common.utils.DeviceSessionManager

object OtaCommandUtil {
    private fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        return BleDataUtils.pack(cmd, *data)
    }
    
    fun startOTA(deviceType: Byte, url: String) {
        // Kotlin's toByteArray encodes as UTF-8 by default.
        val data = url.toByteArray()
        DeviceSessionManager.getInstance()
            .sendCommand(0x52.toByte(), *byteArrayOf(deviceType, *data))
    }
    
    /**
     * 重启MCU
     */
    fun restartDevice() {
        val bytes = pack(0x55.toByte(), 1.toByte())
        DeviceSessionManager.getInstance().sendData(bytes)
    }
    
    /**
     * 停止当前的OTA
     */
    fun stopOTA() {
        val bytes = pack(0x55.toByte(), 2.toByte())
        DeviceSessionManager.getInstance().sendData(bytes)
    }
    
}
