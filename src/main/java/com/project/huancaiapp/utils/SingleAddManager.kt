/*
 * Tracks one device-adding session through a single shared instance that holds the timeout timer
 * and the analytics beans for the device being added. startTimer starts a 99-second countdown that
 * posts a timeout event on the main thread unless cancelTimer disposes it first.
 * newBleDeviceAnalyses or newWifiDeviceAnalyses create the beans for the session, uploadAnalyses
 * reports the result using the Wi-Fi bean, and resetAnalyseTimeBean clears both beans.
 * getAnswerCode posts a help code with the app language and passes the answer, or null, to a
 * callback.
 */
package com.project.huancaiapp.utils

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.LifecycleOwner
import com.clj.fastble.data.BleDevice
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.https.GetAnswerCodeApi
import com.th.analyses.AnalysesUtil
import com.th.common.bean.AddBleAnalysesTimeBean
import com.th.common.bean.BlueMessage
import com.th.common.bean.ConfigNetAnalysesTimeBean
import com.th.common.bean.HelpAnswerBean
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.logger.LogUploader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class SingleAddManager {

    companion object {

        const val TAG = "SingleAddManager"
        /**
         * Timeout in milliseconds: 99000 ms is 99 seconds.
         */
        const val TIMEOUT = 99000L

        /**
         * Created once, on first access, under a lock; the getter is renamed so its JVM name does
         * not clash with getInstance() below.
         */
        @get:JvmName("sharedInstance")
        val instance: SingleAddManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SingleAddManager() }

        fun getInstance(): SingleAddManager = instance

    }

    /** 配网超时timer */
    private var mOverTimeDisposable: Disposable? = null

    var mBleDevice: BleDevice? = null

    /** 配网无升级数据埋点 */
    var analysesTimeBean: ConfigNetAnalysesTimeBean? = null

    /** 蓝牙设备添加埋点 */
    var addBleAnalysesTimeBean: AddBleAnalysesTimeBean? = null

    /**
     * 开始配网超时计时，超时后发送配网超时事件
     */
    fun startTimer() {
        // Disposing any earlier timer first keeps a single countdown running, so a second call
        // restarts the full 99 s.
        mOverTimeDisposable?.dispose()
        mOverTimeDisposable =
            Observable.timer(TIMEOUT, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The event is posted from the main thread because of the observeOn above.
                    EventBus.getDefault()
                        .post(BlueMessage("EVENT_SINGLE_CONFIG_NET_TIMEOUT"))
                }
    }

    /**
     * 关闭配网计时器
     */
    fun cancelTimer() {
        // The field keeps the disposed timer; a later startTimer disposes it again, which has no
        // effect.
        mOverTimeDisposable?.dispose()
    }

    /**
     * 新建埋点bean
     */
    fun newBleDeviceAnalyses(mac: String, deviceName: String, pid: String) {
        // Each call replaces the previous bean, so data from an earlier session is dropped.
        addBleAnalysesTimeBean = AddBleAnalysesTimeBean()
        addBleAnalysesTimeBean?.deviceMac = mac
        LogUploader.getInstance().initLogger(2, mac, deviceName, pid)
    }

    /**
     * 新建埋点bean
     */
    fun newWifiDeviceAnalyses(mac: String) {
        analysesTimeBean = ConfigNetAnalysesTimeBean()
        analysesTimeBean?.deviceMac = mac
    }

    /**
     * 清除掉这次配网的埋点数据
     */
    fun resetAnalyseTimeBean() {
        // After this, uploadAnalyses sends a null bean until newWifiDeviceAnalyses runs again.
        analysesTimeBean = null
        addBleAnalysesTimeBean = null
    }

    /**
     * 上传无升级信息的设备埋点
     */
    fun uploadAnalyses(configResult: Int, failCode: Int = 0) {
        // Nothing is uploaded when no device is selected, and the call returns silently; the
        // signal strengths come from the selected device, not from the beans.
        val cloudConnectedDevice = DeviceSessionManager.getInstance().selectedEqui
        if (cloudConnectedDevice != null) {
            val deviceMac = cloudConnectedDevice.mac
            val filter = cloudConnectedDevice.filter
            val deviceCloudName = cloudConnectedDevice.cloudName
            val bleRssi = cloudConnectedDevice.mRssi
            val wifiRssi = cloudConnectedDevice.wifiRssi
            AnalysesUtil.deviceConfigNetAnalyse(
                deviceMac, filter, deviceCloudName, configResult, failCode,
                bleRssi, wifiRssi, analysesTimeBean
            )
        }
    }

    /**
     * 获取帮助码对应的解答
     */
    fun getAnswerCode(lifecycleOwner: LifecycleOwner, code: Int, callback: RequestCallback<HelpAnswerBean>) {

        val params: MutableMap<String, Any> = mutableMapOf()
        // The JSON body carries the help code as a number, for example {"helpCodeCode": 12,
        // "languageType": ...}.
        params["helpCodeCode"] = code
        params["languageType"] = AppUtils.getHttpApiLanguageParam()

        EasyHttp.post(lifecycleOwner)
            .api(GetAnswerCodeApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HelpAnswerBean>> {
                override fun onSucceed(result: HttpData<HelpAnswerBean>?) {
                    // The data reaches the callback only when the server reports success; a
                    // server-side failure gives null plus a toast of the server message, and a
                    // null result gives null with no toast.
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(result.data)
                        } else {
                            callback.result(null)
                        }
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    } else {
                        callback.result(null)
                    }
                }

                // Network or parsing failures also give null, with a toast built from the
                // exception, so every path shown ends in a callback.
                override fun onFail(e: Exception?) {
                    callback.result(null)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

}
