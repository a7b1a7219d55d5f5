/*
 * Handles the location permission result. The tips dialog is closed first. A grant starts the BLE
 * task, and a denial shows the denial dialog titled with the location permission name.
 */
package com.project.huancaiapp.activity

import com.project.huancaiapp.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * 基础地址权限回调
 */
internal class LocationPermissionResultConsumer(private val activity: MultiAddDeviceActivity) :
    Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        activity.permissionTipsDialog.dismiss()
        if (granted) {
            activity.startBleTask()
        } else {
            activity.permissionDenialTipsDialog.showWithTitle(
                activity.supportFragmentManager,
                activity.getString(R.string.permission_location)
            )
        }
    }
}
