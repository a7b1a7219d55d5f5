/*
 * Handles a tap on a Wi-Fi device. While isFirstClickWifiDevice holds, the tap opens the Wi-Fi
 * info dialog first. Later taps call addTask straight away.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.dialog.WiFiInfoDialog

internal class FirstWifiClickAction(
    private val activity: MultiAddDeviceActivity,
    private val bleDevice: BleDevice,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {

        if (activity.isFirstClickWifiDevice) {
            (WiFiInfoDialog()).showSafe(
                activity.supportFragmentManager,
                bleDevice,
                {
                    // Confirming clears the first-tap flag, so later taps skip the dialog, and
                    // records that Wi-Fi info was entered.
                    activity.isFirstClickWifiDevice = false
                    activity.isInputWiFiInfo = true
                    activity.addTask(position, bleDevice)
                },
                {
                    // The first-tap flag stays true here, so the next tap shows the dialog again.
                    // Force-config devices go to check() instead of being added.
                    activity.isInputWiFiInfo = false
                    if (bleDevice.isForceConfigNet) {
                        MultiAddManager.getInstance().check()
                    } else {
                        activity.addTask(position, bleDevice)
                    }
                }
            )
        } else {
            activity.addTask(position, bleDevice)
        }
    }
}
