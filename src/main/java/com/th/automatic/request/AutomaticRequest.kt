/*
 * Wraps the smart-scene ("automatic") endpoints in one shared object, and turns repeat-day lists
 * into display text. Each network method builds a JSON body, posts it through EasyHttp to one Api
 * class and then hands the reply to a ResultCallback. A reply counts as success only when its code
 * is 1; anything else becomes a ResultException carrying the server message and the whole
 * HttpData. Two text helpers turn day lists into localized strings: one reads a seven-slot
 * selection list, the other reads server day numbers where 1 is Monday and 7 is Sunday.
 */
package com.th.automatic.request

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.automatic.R
import com.th.automatic.beans.AutomaticDataBean
import com.th.automatic.beans.AutomaticPageBean
import com.th.automatic.request.api.AutomaticListApi
import com.th.automatic.request.api.CreateAutomaticApi
import com.th.automatic.request.api.DeleteAutomaticApi
import com.th.automatic.request.api.EnableAutomaticApi
import com.th.automatic.request.api.FindAutomaticByIDApi
import com.th.automatic.request.api.UpdateAutomaticApi
import com.th.common.CaiApplication
import com.th.common.http.exception.ResultException
import com.th.common.http.model.HttpData
import com.th.common.request.ResultCallback

/**
 * The private constructor leaves the lazy companion property as the only way to get an instance,
 * so every caller shares one object.
 */
class AutomaticRequest private constructor() {

    companion object {
        /**
         * This returns the same object as instance, so Kotlin and Java callers can both use a
         * getInstance() call.
         */
        fun getInstance(): AutomaticRequest = instance

        /**
         * On the JVM, the property getter would also be named getInstance and would clash with the
         * function above, so it is renamed for Java callers. SYNCHRONIZED makes the first access
         * on any thread build exactly one object.
         */
        @get:JvmName("sharedInstance")
        val instance: AutomaticRequest by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AutomaticRequest()
        }
    }

    fun getAutomaticList(
        lifecycleOwner: LifecycleOwner,
        page: Int,
        httpListener: ResultCallback<AutomaticPageBean>
    ) {
        // The page size is fixed at 20 and only the page number comes from the caller.
        val map = mutableMapOf<String, Any>()
        map["limit"] = 20
        map["page"] = page
        EasyHttp.post(lifecycleOwner)
            .api(AutomaticListApi())
            .body(JsonBody(map))
            .request(object : OnHttpListener<HttpData<AutomaticPageBean>> {
                override fun onSucceed(result: HttpData<AutomaticPageBean>?) {
                    // A null result gives a null code, so it fails this test and reaches onFailed
                    // with a null message.
                    if (result?.code == 1) {
                        httpListener.onSuccess(result.data)
                    } else {
                        httpListener.onFailed(ResultException(result?.message, result))
                    }
                }

                // Transport or parsing errors reach the caller unchanged, without being wrapped in
                // ResultException.
                override fun onFail(e: Exception?) {
                    httpListener.onFailed(e)
                }

            })
    }

    /**
     * params must already be a serialized JSON string, because it is posted as the body without
     * any change.
     */
    fun createAutomatic(
        lifecycleOwner: LifecycleOwner,
        params: String,
        httpListener: ResultCallback<Any>
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(
                CreateAutomaticApi()
            )
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    if (result?.code == 1) {
                        httpListener.onSuccess(result.data)
                    } else {
                        httpListener.onFailed(ResultException(result?.message, result))
                    }
                }

                override fun onFail(e: Exception?) {
                    httpListener.onFailed(e)
                }

            })
    }

    fun getAutomaticByID(
        lifecycleOwner: LifecycleOwner,
        id: Long,
        httpListener: ResultCallback<AutomaticDataBean>
    ) {
        val map = mutableMapOf<String, Any>()
        // The scene is looked up by the same key that deleteAutomatic and enableAutomatic send.
        map["smartScenesId"] = id
        EasyHttp.post(lifecycleOwner)
            .api(
                FindAutomaticByIDApi()
            )
            .body(JsonBody(map))
            .request(object : OnHttpListener<HttpData<AutomaticDataBean>> {
                override fun onSucceed(result: HttpData<AutomaticDataBean>?) {
                    // This endpoint also needs a non-null data, so a code-1 reply with no scene is
                    // reported as a failure rather than passing null to onSuccess.
                    if (result?.code == 1 && result.data != null) {
                        httpListener.onSuccess(result.data)
                    } else {
                        httpListener.onFailed(ResultException(result?.message, result))
                    }
                }

                override fun onFail(e: Exception?) {
                    httpListener.onFailed(e)
                }

            })
    }

    /**
     * 获取默认早安/晚安场景
     */
    fun getDefaultDayNight(isMorning: Boolean): AutomaticDataBean {
        // The scene is built locally and nothing is sent to the server.
        return AutomaticDataBean().apply {
            //早安：8点 晚安：22点
            smartScenesName = if (isMorning) "Good Morning" else "Good Night"
            // The scene starts disabled (0) and its type is set to 0.
            smartScenesEnable = 0
            smartScenesType = 0
            smartScenesId = -1L
            // All seven server day numbers are listed, so getServerRepeatText shows it as the
            // everyday string.
            smartScenesDay = arrayOf(1, 2, 3, 4, 5, 6, 7).asList()
            smartScenesBody = arrayOf(AutomaticDataBean.SmartScenesBody().apply {
                // The time pair is [hour, minute], so a morning scene gives [8, 0] and a night
                // scene gives [22, 0]. The device list starts empty.
                time = arrayOf(if (isMorning) 8 else 22, 0).asList()
                devices = arrayListOf()
            }).asList()
        }
    }


    /**
     * The list must hold at least seven entries, because indices 0 to 6 are read directly. Index 0
     * is Monday and index 6 is Sunday.
     */
    fun getSelectRepeatText(day: ArrayList<Int?>): String {
        val builder = StringBuilder()
        var isAllSelect = true
        for (i in 0 until 7) {
            val item = day[i]
            // Any value other than 0 counts as selected, including null, because null != 0 is
            // true.
            val value = item != 0
            if (value) {
                if (builder.isNotEmpty()) builder.append("/")
                builder.append(
                    when (i) {
                        1 -> CaiApplication.instance.getString(R.string.tuesday)
                        2 -> CaiApplication.instance.getString(R.string.wednesday)
                        3 -> CaiApplication.instance.getString(R.string.thursday)
                        4 -> CaiApplication.instance.getString(R.string.friday)
                        5 -> CaiApplication.instance.getString(R.string.saturday)
                        6 -> CaiApplication.instance.getString(R.string.sunday)
                        else -> CaiApplication.instance.getString(R.string.monday)
                    }
                )
            } else {
                // One unselected day is enough to stop the everyday label being used.
                isAllSelect = false
            }
        }
        // All seven selected gives the everyday string. None selected leaves the builder empty and
        // gives the no_repeat string.
        return if (isAllSelect) CaiApplication.instance.getString(R.string.everyday) else {
            if (builder.isEmpty()) CaiApplication.instance.getString(R.string.no_repeat) else {
                builder.toString()
            }
        }
    }

    /**
     * Server days are numbered from 1 (Monday) to 7 (Sunday).
     */
    fun getServerRepeatText(day: List<Int>): String {
        val size = day.size
        // Only the size is checked here, so any seven-element list shows as everyday whatever
        // values it holds.
        return if (size == 7) CaiApplication.instance.getString(R.string.everyday) else {
            // An empty list, or the single value [0], means the scene does not repeat.
            if (day.isNotEmpty() && !(size == 1 && day[0] == 0)) {
                val builder = StringBuilder()
                for (i in 0 until size) {
                    val item = day[i]
                    builder.append(
                        when (item) {
                            2 -> CaiApplication.instance.getString(R.string.tuesday)
                            3 -> CaiApplication.instance.getString(R.string.wednesday)
                            4 -> CaiApplication.instance.getString(R.string.thursday)
                            5 -> CaiApplication.instance.getString(R.string.friday)
                            6 -> CaiApplication.instance.getString(R.string.saturday)
                            7 -> CaiApplication.instance.getString(R.string.sunday)
                            else -> CaiApplication.instance.getString(R.string.monday)
                        }
                    )
                    // The separator goes between items only, so there is no trailing slash.
                    if (i != size - 1) builder.append("/")
                }
                builder.toString()
            } else {
                CaiApplication.instance.getString(R.string.no_repeat)
            }
        }
    }

    /**
     * params must already be a serialized JSON string, because it is posted as the body without
     * any change.
     */
    fun updateAutomatic(
        lifecycleOwner: LifecycleOwner,
        params: String,
        httpListener: ResultCallback<Any>
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(UpdateAutomaticApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    if (result?.code == 1) {
                        httpListener.onSuccess(result.data)
                    } else {
                        httpListener.onFailed(ResultException(result?.message, result))
                    }
                }

                override fun onFail(e: Exception?) {
                    httpListener.onFailed(e)
                }

            })
    }

    fun deleteAutomatic(
        lifecycleOwner: LifecycleOwner,
        id: Long,
        httpListener: ResultCallback<Any>
    ) {
        val map = mutableMapOf<String, Any>()
        map["smartScenesId"] = id
        EasyHttp.post(lifecycleOwner)
            .api(DeleteAutomaticApi())
            .body(JsonBody(map))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    if (result?.code == 1) {
                        httpListener.onSuccess(result.data)
                    } else {
                        httpListener.onFailed(ResultException(result?.message, result))
                    }
                }

                override fun onFail(e: Exception?) {
                    httpListener.onFailed(e)
                }

            })
    }

    fun enableAutomatic(
        lifecycleOwner: LifecycleOwner,
        enable: Int,
        id: Long,
        type: Int,
        httpListener: ResultCallback<Any>
    ) {
        // The server receives the new enable flag together with the scene id and type. The enable
        // value is passed through unchecked.
        val map = mutableMapOf<String, Any>()
        map["smartScenesEnable"] = enable
        map["smartScenesId"] = id
        map["smartScenesType"] = type
        StringBuilder().append("enableAutomatic: ").append(Gson().toJson(map))
        EasyHttp.post(lifecycleOwner)
            .api(EnableAutomaticApi())
            .body(JsonBody(map))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    if (result?.code == 1) {
                        httpListener.onSuccess(result.data)
                    } else {
                        httpListener.onFailed(ResultException(result?.message, result))
                    }
                }

                override fun onFail(e: Exception?) {
                    httpListener.onFailed(e)
                }

            })
    }
}
