/*
 * Retries a batch-add Bluetooth connection after a one-second delay: it records start and retry
 * analytics, clears the selected device and connects again, without reconnectAfterBleFailure's
 * disconnect check or log step.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.utils.DeviceSessionManager
import kotlinx.coroutines.delay

// MultiAddDeviceActivity 的重试流程函数（批量添加设备重试）
// 重试操作
internal suspend fun retryBleAnalyse(bleDevice: BleDevice){

    delay(1000L)
    MultiAddManager.getInstance().bleStartAnalyse(bleDevice.mac)
    MultiAddManager.getInstance().bleRetryAnalyse(bleDevice.mac)
    DeviceSessionManager.getInstance().setSelectedEqui(null)
    DeviceSessionManager.getInstance().connectDevice(bleDevice)
}
