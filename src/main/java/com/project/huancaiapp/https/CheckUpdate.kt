/*
 * Sends the app's language, label, type and version name to the update-check endpoint, and records
 * the reply in the shared DeviceSessionManager singleton. A non-null reply is stored as
 * updateInfo, sets isNewVersionAvailable and is announced with an EventBus BlueMessage. A null
 * reply or a failure only clears updateInfo.
 */
package com.project.huancaiapp.https

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.project.huancaiapp.R
import com.th.common.CaiApplication
import com.th.common.bean.BlueMessage
import com.th.common.bean.AppVersionBean
import com.th.common.http.model.HttpData
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import org.greenrobot.eventbus.EventBus

object CheckUpdate {
    fun check(lifecycleOwner: LifecycleOwner) {
        val param: HashMap<String, Any> = HashMap()
        param["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        val punctuation =
            CaiApplication.getInstance().resources.getString(R.string.app_label)
        param["appName"] = punctuation
        param["appType"] = 1
        param["appVersion"] = AppUtils.getAppVersionNameAsParam()


        // The request is bound to lifecycleOwner, so EasyHttp ties the callbacks below to that
        // owner's lifecycle.
        EasyHttp.post(lifecycleOwner)
            .api(AppUpdateApi())
            .body(JsonBody(param))
            .request(object : OnHttpListener<HttpData<AppVersionBean>> {
                override fun onSucceed(result: HttpData<AppVersionBean>?) {
                    val updateInfo = result?.data
                    if (updateInfo != null) {
                        DeviceSessionManager.getInstance().updateInfo = updateInfo
                        // Only getVersionSame() == 0 sets the flag to true. A reply carrying 1,
                        // for example, sets it to false and overwrites any earlier true.
                        DeviceSessionManager.getInstance().isNewVersionAvailable =
                            updateInfo.getVersionSame() == 0
                        // This is posted after both fields are written, so subscribers that read
                        // DeviceSessionManager see the new values. When data is null, no event is
                        // sent.
                        EventBus.getDefault().post(BlueMessage("EVENT_APP_UPDATE"))
                    } else DeviceSessionManager.getInstance().updateInfo = null
                }


                // A failure clears updateInfo but leaves isNewVersionAvailable as it was.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    DeviceSessionManager.getInstance().updateInfo = null
                }

            })
    }

}
