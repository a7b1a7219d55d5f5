/*
 * Handles a failed certificate fetch for one device. If the config progress dialog is showing, it
 * moves to step 1 of 2. It then logs the user's network type and reports the add as failed after
 * Bluetooth connect, using the "device not prepared" message for that row.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.logger.LogUploader

internal class CertFailedAction(
    private val activity: MultiAddDeviceActivity,
    private val item: BleDevice,
    private val position: Int
) : Function1<String, Unit> {
    override fun invoke(error: String) {
        if (activity.configNetProgressDialog?.isFragmentShowed() == true) {
            activity.configNetProgressDialog?.updateConfigStep(1, 2)
        }

        LogUploader.getInstance().logStep(
            item.mac,
            "证书获取失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}"
        )

        // 提示证书获取失败，设备未准备好
        activity.wifiDeviceAddFailAfterBleConnected(
            R.string.cert_device_not_prepared,
            position,
            item
        )
    }
}
