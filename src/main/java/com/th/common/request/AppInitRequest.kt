/*
 * Runs the app start-up request and spreads its answer. A singleton posts the app language, keeps
 * the returned bean in dataInfo and saves the user agreement and privacy policy links. Outside dev
 * builds it also records update info, then posts EventBus messages for the update and the home
 * banner. A failed request or one with an empty response changes nothing.
 */
package com.th.common.request

import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.BlueMessage
import com.th.common.http.model.HttpData
import com.th.common.utils.SharedPrefs
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus

/**
 * DESC : App初始化启动接口
 */
class AppInitRequest private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): AppInitRequest = instance

        /**
         * Renamed for Java so that its getter does not clash with getInstance(); both return the
         * same lazily built object.
         */
        @get:JvmName("sharedInstance")
        val instance: AppInitRequest by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppInitRequest() } // 线程安全且仅在首次使用时初始化
    }

    /**
     * Holds the last successful start-up data. It is null until a request succeeds, and a later
     * failure keeps the old value.
     */
    var dataInfo: AppInitApi.AppInitBean? = null

    fun init() {
        val mBuilder = mutableMapOf<String, Any>().apply {
            put("appLanguage", AppUtils.getHttpApiLanguageParam())
        }

        // Bound to ApplicationLifecycle, so the call is not tied to any single screen's lifecycle.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(AppInitApi())
            .body(JsonBody(mBuilder))
            .request(object : OnHttpListener<HttpData<AppInitApi.AppInitBean>> {

            override fun onSucceed(result: HttpData<AppInitApi.AppInitBean>?) {
                if (result == null) {
                    return
                }

                val resultBean = result.data

                if (resultBean == null) {
                    return
                }

                LogUtil.log("----App初始化接口回调成功----")

                // dataInfo is set before any event is posted. It points to the same object as
                // resultBean, so clearing adList below also clears it in dataInfo.
                dataInfo = resultBean

                /**===========更新本地隐私协议访问链接==========*/
                val privacyInfo = resultBean.privacyInfo
                if (privacyInfo != null) {
                    SharedPrefs.setUseUrl(
                        AppUtils.getAppContext(),
                        privacyInfo.userAgreement
                    )
                    SharedPrefs.setPrivacyUrl(
                        AppUtils.getAppContext(),
                        privacyInfo.privacyPolicy
                    )
                }

                if (!AppUtils.isDev()) {
                    resultBean.updateInfo?.let {
                        DeviceSessionManager.getInstance().setUpdateInfo(it)
                        DeviceSessionManager.getInstance()
                            .setNewVersionAvailable(it.getVersionSame() == 0)
                        EventBus.getDefault().post(BlueMessage("EVENT_APP_UPDATE"))
                    }
                } else {
                    LogUtil.log("--App初始化接口，测试版不处理后端返回的版本信息---")
                }

                /**
                 * 如果不显示商城, 就清空banner
                 */
                if (!AppUtils.isShowMall()) {
                    // When the mall is hidden, adList is null at the check below, so no banner
                    // event is posted.
                    resultBean.adList = null
                    LogUtil.loge("---当前国家不显示商城，重置首页banner的model赋值")
                }

                val adList = resultBean.adList
                if (adList != null) {
                    EventBus.getDefault().post(BlueMessage("EVENT_HOME_BANNER"))
                }
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }
}
