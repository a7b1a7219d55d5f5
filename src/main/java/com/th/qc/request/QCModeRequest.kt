/*
 * Fetches full-colour mode data from the server: the class list for a device pid, and the mode
 * list within one class. Both requests send the same base parameters (language, pid, firmware
 * version for the current device address, app version). They treat any reply whose code is not 1
 * as a failure and pass the payload to a ResultCallback. initQCClass chains the class request into
 * the local database, replacing the stored class rows whenever a non-empty list comes back.
 */
package com.th.qc.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.QCMode
import com.th.common.bean.QCModeClass
import com.th.common.http.exception.ResultException
import com.th.common.http.model.HttpData
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.bulb.request.api.QCModeClassApi
import com.th.bulb.request.api.QCModeListApi

object QCModeRequest {
    private val TAG = QCModeRequest::class.java.simpleName


    /**
     * 根据分类id获取对应的模式列表
     */
    fun getQCModeByClass(
        lifecycleOwner: LifecycleOwner,
        pid: String, classID: Long,
        listener: ResultCallback<List<QCMode>?>
    ) {
        // Builds the JSON body; LinkedHashMap keeps the keys in insertion order.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["devicePid"] = pid
        params["deviceVersion"] = SharedPrefs.getFirmwareVersion(
            DeviceSessionManager.getInstance().currentMac
        )
        params["versionNumber"] = AppUtils.getAppVersionNameAsParam()
        // Narrows the reply to modes of this class; apart from this key, the body matches the one
        // built in getQCModeClass.
        params["fullColorClass"] = classID

        EasyHttp.post(lifecycleOwner)
            .api(QCModeListApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<List<QCMode>>> {
                override fun onSucceed(result: HttpData<List<QCMode>>?) {
                    // A null reply or any code other than 1 becomes a ResultException carrying the
                    // server message and the whole reply; on code 1, data is passed on even if it
                    // is null.
                    if (result == null || result.code != 1) {
                        listener.onFailed(ResultException(result?.message, result))
                    } else
                        listener.onSuccess(result.data)

                }

                override fun onFail(e: Exception?) {
                    listener.onFailed(e)
                }
            })
    }

    /**
     * 获取全彩模式分类大类
     */
    fun getQCModeClass(
        lifecycleOwner: LifecycleOwner,
        pid: String, listener: ResultCallback<List<QCModeClass>?>
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["devicePid"] = pid
        params["deviceVersion"] = SharedPrefs.getFirmwareVersion(
            DeviceSessionManager.getInstance().currentMac
        )
        params["versionNumber"] = AppUtils.getAppVersionNameAsParam()
        EasyHttp.post(lifecycleOwner)
            .api(QCModeClassApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<List<QCModeClass>>> {
                override fun onSucceed(result: HttpData<List<QCModeClass>>?) {
                    if (result == null || result.code != 1) {
                        listener.onFailed(ResultException(result?.message, result))
                    } else
                        listener.onSuccess(result.data)
                }

                override fun onFail(e: Exception?) {
                    listener.onFailed(e)
                }
            })
    }

    /**
     * 主动更新到数据库
     */
    fun initQCClass(lifecycleOwner: LifecycleOwner) {
        val requestPid = PidUtil.getPid()
        getQCModeClass(
            lifecycleOwner,
            requestPid,
            object : ResultCallback<List<QCModeClass>?> {
                override fun onSuccess(t: List<QCModeClass>?) {
                    // A null or empty list leaves the stored classes untouched, so a reply with no
                    // classes does not clear the table.
                    if (t != null && t.isNotEmpty()) {
                        // Rows get the pid the request was made for, not the pid current at
                        // reply time.
                        val pid = requestPid
                        // Clears every existing row before inserting, so the table ends up holding
                        // only this reply's classes, inserted one at a time in list order.
                        DBManager.get().qcModeClassDao.deleteAll()
                        t.forEach {
                            it.pid = pid
                            DBManager.get()
                                .qcModeClassDao.insert(it)
                        }
                    }
                }

                override fun onFailed(e: Exception?) {
                    // Failures are only printed; the stored classes stay as they were.
                    e?.printStackTrace()
                }
            })
    }
}
