package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.wifi.WifiDeviceManager

/**
 * Confirm handler of the delete-device dialog.
 * If a device is selected, shows loading then removes its device group.
 */
internal class DeleteDeviceAction(
    private val activity: HumitureSettingsActivity,
) : () -> Unit {

    override fun invoke() {
        // With no selected device nothing happens: no loading, no request, no toast.
        DeviceSessionManager.getInstance().selectedEqui?.let { equi: BlueEqui ->
            activity.showLoading("")
            // Deletes by group id; the callback keeps the device for local cleanup.
            WifiDeviceManager.getInstance().deleteWifiDeviceGroup(
                equi.cloudGroupId,
                DeleteDeviceCallback(activity, equi)
            )
        }
    }
}
