/*
 * Checks a configured service for a newer build of this app and announces it. checkDevVersion
 * posts two key fields as a form to the URL in the app_check_api string resource, then parses the
 * reply's data object into a PgPerAppInfoBean. When its buildVersion is newer than the installed
 * version name, an AppVersionBean built from it is stored in DeviceSessionManager, the new-version
 * flag is set, and an EVENT_APP_UPDATE BlueMessage is posted on the default EventBus. Network
 * failures and bad replies change nothing.
 */
package com.project.huancaiapp.utils

import org.greenrobot.eventbus.EventBus
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.huancaiapp.R
import com.th.common.bean.BlueMessage
import com.th.common.bean.PgPerAppInfoBean
import com.th.common.bean.AppVersionBean
import com.th.common.utils.DateUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ResourceUtils
import com.xiaojinzi.component.support.LogUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object PgPerUtil {

    /**
     * Sent as the _api_key and appKey form fields of the check request.
     */
    private const val API_KEY = "YOUR_API_KEY"
    private const val APP_KEY = "YOUR_APP_KEY"

    private val okHttpClient: OkHttpClient = OkHttpClient()
    private const val TAG = "PgPerUtil"

    /**
     * Returns at once; the result arrives later through the enqueued callback, so session state
     * has not changed yet when this call returns.
     */
    fun checkDevVersion() {
        val apiUrl = ResourceUtils.getStringById(R.string.app_check_api)
        LogUtil.loge(TAG, "---checkDevVersion---apiUrl=$apiUrl")
        // An empty configured URL turns the check off. A null from getStringById would throw at the
        // !!.
        if (apiUrl!!.isEmpty()) return

        val requestBody: FormBody = FormBody.Builder()
            .add("_api_key", API_KEY)
            .add("appKey", APP_KEY)
            .build()

        val request: Request = Request.Builder()
            .url(apiUrl)
            .post(requestBody)
            .build()

        // 异步请求
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.loge(TAG, "---checkDevVersion---onFailure=>$e")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // string() reads and closes the body; a missing body becomes an empty string
                    // and ends the check.
                    val responseBody = response.body?.string().orEmpty()
                    if (responseBody.isEmpty()) {
                        LogUtil.loge(TAG, "---checkDevVersion--Response body is empty or null")
                        return
                    }

                    // 使用 Gson 解析 JSON 字符串
                    val gson = Gson()
                    val jsonObject = gson.fromJson(responseBody, com.google.gson.JsonObject::class.java)

                    // 提取 "data" 字段
                    val dataElement = jsonObject.get("data")
                    LogUtil.log(TAG, "---checkDevVersion=> dataElement: $dataElement")
                    // 将 "data" 部分转换为 PgPerAppInfoBean 对象
                    if (dataElement != null) {
                        // A data field holding JSON null yields a null bean, which the let below
                        // skips.
                        val pgPerAppInfoBean =
                            gson.fromJson<PgPerAppInfoBean>(dataElement, object : TypeToken<PgPerAppInfoBean>() {}.type)

                        // 确保 PgPerAppInfoBean 在使用时不为 null
                        pgPerAppInfoBean?.let { perBean ->
                            // 比较版本号
                            val localVersion = com.th.common.utils.AppUtils.getAppVersionName(false)
                            val newVersion =  perBean.buildVersion
                            LogUtil.log(TAG, "---checkDevVersion=> 本地版本：$localVersion---蒲公英版本：$newVersion")

                            // Without both version strings no comparison is possible; since let is
                            // inline, this return leaves onResponse itself.
                            if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(newVersion)) {
                                return
                            }

                            if (com.th.common.utils.AppUtils.isNewVersion(localVersion, newVersion!!)) {
                                LogUtil.log(TAG, "---checkDevVersion=> 蒲公英有新版本: $newVersion")
                                // 执行更新操作
                                val updateInfo = AppVersionBean()
                                updateInfo.appName = perBean.buildName
                                updateInfo.appType = 1
                                updateInfo.appUpdate = 1
                                updateInfo.appUploadTime = DateUtils.getNowTimeMinute()
                                updateInfo.appVersion = newVersion
                                updateInfo.appVersionIllustrate = perBean.buildUpdateDescription
                                updateInfo.versionBullet = 1
                                updateInfo.versionEnvironment = 0
                                updateInfo.versionSame = 0
                                updateInfo.appAndroidUrl =  perBean.appURl

                                // Info and flag are set before the event is posted, so a
                                // subscriber reacting to EVENT_APP_UPDATE finds them already in
                                // place.
                                DeviceSessionManager.getInstance().updateInfo = updateInfo
                                DeviceSessionManager.getInstance().isNewVersionAvailable = true
                                EventBus.getDefault().post(
                                    BlueMessage(
                                        "EVENT_APP_UPDATE"
                                    )
                                )

                            } else {
                                LogUtil.log(TAG, "---checkDevVersion=> 蒲公英没有新版本")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
