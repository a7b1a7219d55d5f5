/*
 * Handles a failed certificate fetch by logging the phone's network type for this device. It then
 * reports the add as failed, using the cert-not-prepared message and the item's list position.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.logger.LogUploader

internal class OnEventCertFailed(private val item: BleDevice, private val activity: MultiAddDeviceActivity, private val position: Int) :
    Function1<String, Unit> {
    override fun invoke(certResult: String) {
        LogUploader.getInstance().logStep(item.mac, "证书获取失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}")
        // The shared failure path reports the error for this row using the given position.
        activity.wifiDeviceAddFailAfterBleConnected(R.string.cert_device_not_prepared, position, item)
    }
}
