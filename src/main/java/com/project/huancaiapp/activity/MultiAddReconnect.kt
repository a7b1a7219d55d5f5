/*
 * Suspend routine that retries a failed Bluetooth connection. It waits, drops a connection still
 * open for the MAC, records a new start and retry in analytics, clears the selected device and
 * logs the retry. After a second wait it connects to bleDevice, about two seconds after the call.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.bean.BlueMessage
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.logger.LogUploader
import kotlinx.coroutines.delay

// 蓝牙连接失败：仍处于连接状态时先断开，再重新连接设备
internal suspend fun reconnectAfterBleFailure(
    mac: String,
    activity: MultiAddDeviceActivity,
    blueMessage: BlueMessage,
    bleDevice: BleDevice,
    item: BleDevice
) {
    delay(1000L)

    // Disconnects only a link that is still open, so the new connect starts from a disconnected
    // device.
    if (BleManager.getInstance().isConnected(mac)) {
        BleManager.getInstance().disconnect(mac)
        "onEvent: ${blueMessage.type}---蓝牙连接有问题，先断开设备连接，准备重连--"
    }
    // Analytics and the reconnect use bleDevice.mac, while the log step uses item.mac.
    MultiAddManager.getInstance().bleStartAnalyse(bleDevice.mac)
    MultiAddManager.getInstance().bleRetryAnalyse(bleDevice.mac)
    DeviceSessionManager.getInstance().setSelectedEqui(null)
    LogUploader.getInstance().logStep(item.mac, "${blueMessage.type}--设备蓝牙连接失败，发起重连")
    delay(1000L)
    DeviceSessionManager.getInstance().connectDevice(bleDevice)
}
