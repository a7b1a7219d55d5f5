/*
 * Handles the result of the bind-reset request. On success it reads the device's certificate state
 * with the given command type; on failure it logs the network type, stamps the analytics end time
 * and reports the add as failed.
 */
package com.project.huancaiapp.activity

import com.project.huancaiapp.R
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.bean.BlueEqui
import com.th.common.command.AppCommandUtils
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.logger.LogUploader

/** 重置绑定接口的回调 */
internal class ReconfigBindResultHandler(
    private val device: BlueEqui,
    private val readCertCmdType: Byte,
    private val activity: ConfigNetProgressActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // ===埋点证书获取开始时间===
        SingleAddManager.getInstance().analysesTimeBean?.apply {
            this.certStartTime = System.currentTimeMillis()
            this.certEndTime = 0
        }

        if (success) {
            LogUploader.getInstance().logStep(device.mac, "重置绑定关系成功，获取设备证书状态")
            AppCommandUtils.readWifiDeviceCertificateState(readCertCmdType)
        } else {
            LogUploader.getInstance().logStep(
                device.mac,
                "重置绑定关系失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}"
            )
            activity.updateAnalysesEndTime()
            activity.wifiDeviceAddFailAfterBleConnected(R.string.request_error_common_tip)
        }
    }
}
