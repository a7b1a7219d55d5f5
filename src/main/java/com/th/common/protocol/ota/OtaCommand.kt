/*
 * Command codes for the OTA upgrade exchange, matched by P02BProtocol against reply command types.
 */
package com.th.common.protocol.ota

object OtaCommand {
    const val SET_OTA_START: Byte = 0x52            // 进入OTA升级模式
    const val READ_OTA_PROGRESS: Byte = 0x53        // 升级进度
    const val READ_OTA_NETWORK_ERROR: Byte = 0x54   // 升级网络错误
    const val RESTART_DEVICE: Byte = 0x55            //重启设备
}
