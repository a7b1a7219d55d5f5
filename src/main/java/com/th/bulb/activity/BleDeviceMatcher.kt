/*
 * Handles each scanned BLE device and connects to it through DeviceSessionManager when it matches.
 * The stored temp item picks the rule: 2 matches any MAC in the group's mBlueEqui list, and any
 * other value matches only the selected device's MAC.
 */
package com.th.bulb.activity

import android.text.TextUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs

object BleDeviceMatcher : (BleDevice) -> Unit {
    override fun invoke(it: BleDevice) {
        // When Bluetooth is disabled, the device is ignored whatever the mode.
        if (BleManager.getInstance().isBlueEnable) {
            when (SharedPrefs.getTempItem()) {
                2 -> { // 识别同型号组
                    if (DeviceSessionManager.getInstance().group.mBlueEqui.contains(it.mac)) {
                        StringBuilder().append("搜索新增《同型号组》内设备: ").append(it)
                        DeviceSessionManager.getInstance().connectDevice(it)
                    }
                }

                else -> { // 指定设备蓝牙搜索后连接
                    // The null check must come first, since selectedEqui.mac is read next;
                    // TextUtils.equals also tolerates a null MAC.
                    if (DeviceSessionManager.getInstance().selectedEqui != null &&
                        TextUtils.equals(it.mac, DeviceSessionManager.getInstance().selectedEqui.mac)
                    ) {
                        StringBuilder().append("onScanning: 发现匹配设备").append(it)
                        DeviceSessionManager.getInstance().connectDevice(it)
                    }
                }
            }
        }
    }
}
