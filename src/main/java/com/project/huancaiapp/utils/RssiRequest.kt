/*
 * Fetches signal-strength thresholds from the server and copies them into the shared
 * DeviceSessionManager. Both calls are asynchronous POSTs tied to the given lifecycle owner; on
 * success the weak and normal thresholds become the low and high thresholds, and the pid-specific
 * call also sets the connection mode from testNumber. Failures and empty data leave the previous
 * values untouched.
 */
package com.project.huancaiapp.utils

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.RssiRange
import com.th.common.http.model.HttpData
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil

object RssiRequest {

    /**
     * 获取蓝牙信号阈值（信号质量等级）
     */
    fun getDefaultRssi(lifecycleOwner: LifecycleOwner) {
        EasyHttp.post(lifecycleOwner)
            .api(RssiApi())
            .request(object : OnHttpListener<HttpData<RssiRange>> {
                override fun onSucceed(result: HttpData<RssiRange>?) {
                    result?.data?.let {
                        DeviceSessionManager.getInstance().rssiLowThreshold = it.rssiWeakThreshold
                        DeviceSessionManager.getInstance().rssiHighThreshold = it.rssiNormalThreshold
                    }
                }

                override fun onFail(e: java.lang.Exception?) {

                }

            })
    }

    /**
     * 根据pid获取信号阈值
     */
    fun getDefaultRssiByPid(lifecycleOwner: LifecycleOwner) {
        // PidUtil.getPid() is read once when the call is made and sent as devicePid.
        val params = mutableMapOf<String,Any>("devicePid" to PidUtil.getPid())
        EasyHttp.post(lifecycleOwner)
            .api(RssiByPidApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<RssiRange>> {
                override fun onSucceed(result: HttpData<RssiRange>?) {
                    result?.data?.let {
                        // If both calls are made, whichever answer arrives last decides the
                        // thresholds.
                        DeviceSessionManager.getInstance().rssiLowThreshold = it.rssiWeakThreshold
                        DeviceSessionManager.getInstance().rssiHighThreshold = it.rssiNormalThreshold
                        DeviceSessionManager.getInstance().connectMode = it.testNumber  //连接方式
                    }
                }

                override fun onFail(e: java.lang.Exception?) {

                }

            })
    }
}
