/*
 * Handles a refusal to configure the network. It logs the reason text looked up from errorId,
 * stamps the analytics end time, and reports failure with that same errorId.
 */
package com.project.huancaiapp.activity

import com.th.common.bean.BlueEqui
import com.th.common.utils.ResourceUtils
import com.th.common.utils.logger.LogUploader

/** 不允许配网时的回调 */
internal class NotAllowedConfigNetHandler(
    private val device: BlueEqui,
    private val activity: ConfigNetProgressActivity
) : (Int) -> Unit {
    override fun invoke(errorId: Int) {
        LogUploader.getInstance().logStep(device.mac, "不允许配网，原因是：${ResourceUtils.getStringById(errorId)}")
        activity.updateAnalysesEndTime()
        activity.wifiDeviceAddFailAfterBleConnected(errorId)
    }
}
