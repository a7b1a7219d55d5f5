/*
 * Builds parameter maps for settings-screen actions: the About and password taps, sign-out,
 * account removal, the 24-hour clock toggle, two binding-state reports and a token update. Each
 * method is stateless and creates a new insertion-ordered map per call. Boolean flags go through
 * toEnableString. The three outcome methods add a free-text detail only when the outcome is false.
 */
package com.th.common.utils.flurry

import com.th.common.ext.toEnableString
import java.util.LinkedHashMap

/**
 * 设置
 */
@Suppress("UNUSED")
object FlurrySetup {

    //标签-点击关于
    private const val SETUP_ABOUT = "设置-点击关于"

    //标签-点击密码
    private const val SETUP_PASSWORD = "设置-点击密码"

    //标签-点击退出登录
    private const val SETUP_LOGIN_OUT = "设置-点击退出登录"

    //标签-开启或者关闭24小时
    private const val SETUP_24_TIME_FORMAT = "设置-开启或者关闭24小时"

    //标签-点击alexa
    private const val SETUP_ALEXA = "设置-点击alexa"

    //标签-点击谷歌
    private const val SETUP_GOOGLE = "设置-点击谷歌"

    //标签-更新FCMToken
    private const val SETUP_UPDATE_FCM_TOKEN = "设置-更新FCMToken"

    //标签-点击注销
    private const val SETUP_WRITTEN_OFF = "设置-点击注销"

    fun setupAbout() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    fun setupPassword() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    fun setupLoginOut(result: Boolean, content: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The result is always recorded. For example, false with null content adds an empty
        // detail, while true ignores content entirely.
        map["事件结果"] = result.toEnableString()
        if (!result) {
            map["事件内容"] = content ?: ""
        }
    }

    fun setupWrittenOff(result: Boolean, content: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Follows the same pattern as sign-out: detail text is added only on failure.
        map["事件结果"] = result.toEnableString()
        if (!result) {
            map["事件内容"] = content ?: ""
        }
    }

    fun setupEnable24TimeFormat(enable: Boolean) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Stores the new toggle state, not a success flag, under the result key.
        map["事件结果"] = enable.toEnableString()
    }

    fun setupAlexa(result: Boolean) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The binding state goes under its own key, not the result key.
        map["是否绑定"] = result.toEnableString()
    }

    fun setupGoogle(result: Boolean) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["是否绑定"] = result.toEnableString()
    }

    fun setUpdateFcmToken(result: Boolean, content: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // On failure the reason text is kept, with null becoming empty.
        map["事件结果"] = result.toEnableString()
        if (!result) {
            map["事件内容"] = content ?: ""
        }
    }
}
