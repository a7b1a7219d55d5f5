/*
 * Handles a tap on a device row. If the WiFi password was wrong or no WiFi was given, it first
 * shows the WiFi info dialog and adds the task only when that dialog confirms.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.dialog.WiFiInfoDialog

internal class OnEventItemClick(private val activity: MultiAddDeviceActivity) :
    Function2<Int, BleDevice, Unit> {
    override fun invoke(position: Int, item: BleDevice) {
        if (item.isWifiPwdError || item.isWifiEmpty) {
            WiFiInfoDialog().showSafe(activity.supportFragmentManager, item, {
                if (item.isWifiEmpty) {
                    // This flag is set only for the empty-WiFi case, not for a wrong password.
                    activity.isInputWiFiInfo = true
                }
                activity.addTask(position, item)
            }, {})
        } else {
            activity.addTask(position, item)
        }
    }
}
