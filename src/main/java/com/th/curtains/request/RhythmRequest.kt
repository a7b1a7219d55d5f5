/*
 * Sends two rhythm queries through EasyHttp, each as a JSON POST tied to a LifecycleOwner: first
 * the list of rhythm classes, then the rhythms of one class. Both methods build an ordered map
 * body, post it to their Api class and pass the decoded data to a RequestCallback. One shared
 * instance is created lazily under a lock and reached through getInstance or the instance
 * property.
 */
package com.th.curtains.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.RhythmCurtain
import com.th.common.http.model.HttpData
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.curtains.api.RhythmClassApi
import com.th.curtains.api.RhythmListApi
import com.th.curtains.bean.RhythmClass

class RhythmRequest private constructor () {

    companion object {
        @JvmStatic
        fun getInstance(): RhythmRequest = instance

        /**
         * The getter is exposed to Java as sharedInstance, and SYNCHRONIZED mode makes concurrent
         * first calls build only one RhythmRequest.
         */
        @get:JvmName("sharedInstance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RhythmRequest()
        }


    }

    fun getRhythmClass(owner: LifecycleOwner, resultListener: RequestCallback<List<RhythmClass>>){
        val body = LinkedHashMap<String, Any>()
        body["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        EasyHttp.post(owner)
            .api(RhythmClassApi())
            .body(JsonBody(body))
            .request(object : OnHttpListener<HttpData<List<RhythmClass>>>{
                override fun onSucceed(result: HttpData<List<RhythmClass>>?) {
                    // A missing envelope and missing data both arrive as null, the same value the
                    // failure path sends.
                    resultListener.result(result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // After logging, a failure is passed on as null, so a caller cannot tell an
                    // error from a response with no data.
                    resultListener.result(null)
                }

            })

    }

    fun getRhythmListByClass(owner: LifecycleOwner, classId:Int, resultListener: RequestCallback<List<RhythmCurtain>>){
        val body = LinkedHashMap<String, Any>()
        body["rhythmClass"] = classId
        body["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        // Any suffix from the first dash on is dropped, so 1.4.2-debug is sent as 1.4.2 and a
        // version with no dash is sent unchanged.
        var appVersion = AppUtils.getAppVersionName(false)
        if(appVersion.contains("-")){
            appVersion = appVersion.substring(0, appVersion.indexOf("-"))
        }
        body["versionNumber"] = appVersion
        body["devicePid"] = PidUtil.getPid()
        /**
         * 0是 正常分组， 1是特殊分组，2是1006类型分组
         */
        if(DeviceSessionManager.getInstance().isGroupType1006){
            // The 1006 flag is tested first, so a session that also reports a special group still
            // sends 2.
            body["rhythmType"] = 2
        } else if(DeviceSessionManager.getInstance().isSpecialGroup){
            body["rhythmType"] = 1
        } else {
            body["rhythmType"] = 0
        }

        EasyHttp.post(owner)
            .api(RhythmListApi())
            .body(JsonBody(body))
            .request(object : OnHttpListener<HttpData<List<RhythmCurtain>>>{
                override fun onSucceed(result: HttpData<List<RhythmCurtain>>?) {
                    resultListener.result(result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Failure handling matches getRhythmClass: log the error, then pass null.
                    resultListener.result(null)
                }

            })

    }



}
