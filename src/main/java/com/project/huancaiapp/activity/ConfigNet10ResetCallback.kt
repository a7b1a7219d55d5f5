/*
 * Receives the result of the 1.0 reset-device request and only logs it. A null result is logged as
 * it is.
 */
package com.project.huancaiapp.activity

import com.th.common.bean.BlueEqui
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.logger.LogUploader

/** 配网1.0命令的回调，不关心回调结果 */
class ConfigNet10ResetCallback(
    private val device: BlueEqui
) : RequestCallback<Boolean> {
    override fun result(data: Boolean?) {
        LogUploader.getInstance().logStep(device.mac, "配网1.0设备，请求重置设备接口回调---$data")
    }
}
