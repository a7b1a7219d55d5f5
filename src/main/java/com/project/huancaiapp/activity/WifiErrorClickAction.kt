/*
 * Handles a tap on a device whose Wi-Fi setup failed. A wrong password or empty Wi-Fi reopens the
 * Wi-Fi info dialog, and confirming it re-adds the task. Cancelling the dialog does nothing. Any
 * other error retries addTask at once.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.dialog.WiFiInfoDialog

internal class WifiErrorClickAction(
    private val bleDevice: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        if (bleDevice.isWifiPwdError || bleDevice.isWifiEmpty) {
            // 需要重新输入wifi信息
            (WiFiInfoDialog()).showSafe(
                activity.supportFragmentManager,
                bleDevice,
                {
                    if (bleDevice.isWifiEmpty) {
                        activity.isInputWiFiInfo = true
                    }

                    activity.addTask(position, bleDevice)
                },
                {})
        } else {
            activity.addTask(position, bleDevice)
        }
    }
}
