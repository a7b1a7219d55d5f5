/*
 * Runs when the user declines to change the password: it logs the choice and ends provisioning
 * through the activity's failure path, using the stored resource id and row.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.utils.logger.LogUploader

// 用户选择不修改密码
internal class MultiAddNoPasswordChangeAction(
    private val item: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val failResId: Int,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        LogUploader.getInstance()
            .logStep(item.mac, "弹窗询问用户，是否要修改密码，用户行为：不修改，结束配网")
        activity.wifiDeviceAddFailAfterBleConnected(failResId, position, item)
    }
}
