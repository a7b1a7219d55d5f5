/*
 * Handles the nearby-devices permission result. A grant starts the BLE task, and a denial shows
 * the denial dialog titled for nearby devices. In both cases the tips are dismissed afterwards.
 */
package com.project.huancaiapp.activity

import com.project.huancaiapp.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * 附近设备权限回调
 */
internal class NearbyPermissionResultConsumer(private val activity: MultiAddDeviceActivity) :
    Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            activity.startBleTask()
        } else {
            activity.permissionDenialTipsDialog.showWithTitle(
                activity.supportFragmentManager,
                activity.getString(R.string.permission_nearby_devices)
            )
        }
        activity.permissionTipsDialog.dismissTips()
    }
}
