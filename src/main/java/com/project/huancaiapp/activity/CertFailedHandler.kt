/*
 * Handles a failed certificate fetch for one device. It logs the failure with the current network
 * connection type, stamps the analytics end time, and then reports the add as failed with a fixed
 * message.
 */
package com.project.huancaiapp.activity

import com.project.huancaiapp.R
import com.th.common.bean.BlueEqui
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.logger.LogUploader

internal class CertFailedHandler(
    private val device: BlueEqui,
    private val activity: ConfigNetProgressActivity
) : (String) -> Unit {
    override fun invoke(s: String) {
        LogUploader.getInstance().logStep(
            device.mac,
            "证书获取失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}"
        )
        activity.updateAnalysesEndTime()
        activity.wifiDeviceAddFailAfterBleConnected(R.string.cert_device_not_prepared)
    }
}
