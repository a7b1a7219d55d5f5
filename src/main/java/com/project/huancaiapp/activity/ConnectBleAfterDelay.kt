/*
 * Suspends one second, then asks DeviceSessionManager to connect the BLE device and starts the BLE
 * timing record.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.logger.LogUploader
import kotlinx.coroutines.delay

/** 延迟1秒后连接蓝牙 */
internal suspend fun connectBleAfterDelay(bleDevice: BleDevice) {
    // 连接前等待1秒
    delay(1000)

    LogUploader.getInstance().logStep(bleDevice.mac, "开始连蓝牙")
    DeviceSessionManager.getInstance().connectDevice(bleDevice)
    // ===埋点，蓝牙连接开始时间===
    SingleAddManager.getInstance().analysesTimeBean?.apply {
        this.bleStartTime = System.currentTimeMillis()
        this.bleEndTime = 0
    }
}
