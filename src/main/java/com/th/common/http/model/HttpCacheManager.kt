/*
 * Keeps HTTP response text in a private SharedPreferences file named httpCache, reached through
 * one lazily built shared instance. Callers build a key with generateCacheKey, then read or write
 * the cached string under that key.
 */
package com.th.common.http.model

import android.content.Context
import android.content.SharedPreferences
import com.hjq.http.request.HttpRequest
import com.th.common.CaiApplication
import com.th.common.utils.DeviceSessionManager
import kotlin.LazyThreadSafetyMode

class HttpCacheManager private constructor() {

    companion object {
        const val SP_FILE_NAME = "httpCache"
        val instance: HttpCacheManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HttpCacheManager() }
    }

    private val sharedPreferences: SharedPreferences = CaiApplication.getInstance().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)

    fun generateCacheKey(httpRequest: HttpRequest<*>): String {
        val requestApi = httpRequest.requestApi
        val api = requestApi.api
        // Paths containing user/ are keyed per device group when getUser() returns a user, e.g.
        // group 5 with api user/info gives 5_user/info; otherwise the bare api path is the key.
        return if (api.contains("user/")) {
            // 有用户时按设备组区分缓存，否则直接使用接口地址
            DeviceSessionManager.getInstance().getUser()?.let { "${it.deviceGroupId}_${requestApi.getApi()}" } ?: requestApi.getApi()
        } else {
            requestApi.getApi()
        }
    }

    fun getString(cacheKey: String): String {
        return sharedPreferences.getString(cacheKey, "") ?: ""
    }

    fun putString(cacheKey: String, cacheValue: String): Boolean {
        return sharedPreferences.edit().putString(cacheKey, cacheValue).commit()
    }
}
