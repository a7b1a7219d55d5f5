/*
 * Records analytics events for actions on the settings screen and passes them to
 * FirebaseUtils.track without a device pid. Methods that report an outcome put the flag into an
 * insertion-ordered map, add a content entry only on failure, and send the map's toString form as
 * the content string. Methods that report a plain tap send empty content. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.th.common.utils.firebase

import com.th.common.ext.toEnableString

object FirebaseSetup {
    /**
     * 设置-点击注销
     */
    private const val SETUP_WRITTEN_OFF = "设置-点击注销"

    /**
     * 设置-更新FCMToken
     */
    private const val SETUP_UPDATE_FCM_TOKEN = "设置-更新FCMToken"

    /**
     * 设置-点击密码
     */
    private const val SETUP_PASSWORD = "设置-点击密码"

    /**
     * 设置-开启或者关闭24小时
     */
    private const val SETUP_24_TIME_FORMAT = "设置-开启或者关闭24小时"


    /**
     * 设置-点击关于
     */
    private const val SETUP_ABOUT = "设置-点击关于"

    /**
     * 设置-点击退出登录
     */
    private const val SETUP_LOGIN_OUT = "设置-点击退出登录"

    /**
     * 设置-点击alexa
     */
    private const val SETUP_ALEXA = "设置-点击alexa"

    /**
     * 设置-点击谷歌
     */
    private const val SETUP_GOOGLE = "设置-点击谷歌"

    fun setupWrittenOff(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()
        // The result entry is inserted first, so with LinkedHashMap it always leads the rendered
        // string.
        map["事件结果"] = result.toEnableString()
        if (!result) {
            // A null reason still yields the key with an empty value: result=false, content=null
            // renders as two entries, the second empty. When result is true, any content passed in
            // is dropped.
            map["事件内容"] = content ?: ""
        }
        // Map.toString renders as {key=value, key=value}, and that single string is the whole
        // payload Firebase receives.
        FirebaseUtils.track(SETUP_WRITTEN_OFF, map.toString())
    }

    fun setUpdateFcmToken(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()
        // Same shape as setupWrittenOff, so the two events can be parsed alike on the analytics
        // side.
        map["事件结果"] = result.toEnableString()
        if (!result) {
            map["事件内容"] = content ?: ""
        }
        FirebaseUtils.track(SETUP_UPDATE_FCM_TOKEN, map.toString())
    }

    fun setupPassword() {
        FirebaseUtils.track(SETUP_PASSWORD, "")
    }

    // 点击24小时
    fun setupEnable24TimeFormat(enable: Boolean) {
        val map = LinkedHashMap<String, String>()
        // Only the flag is recorded. There is no failure branch, so the payload always has exactly
        // one entry.
        map["事件结果"] = enable.toEnableString()
        FirebaseUtils.track(SETUP_24_TIME_FORMAT, map.toString())
    }

    fun setupAbout() {
        FirebaseUtils.track(SETUP_ABOUT, "")
    }

    /**
     *  result：是否退出登录成功
     *  content：失败原因
     */
    fun setupLoginOut(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()
        map["事件结果"] = result.toEnableString()
        // The failure reason is kept only when the logout did not succeed, mirroring
        // setupWrittenOff.
        if (!result) {
            map["事件内容"] = content ?: ""
        }
        FirebaseUtils.track(SETUP_LOGIN_OUT, map.toString())
    }

    fun setupAlexa(result: Boolean) {
        val map = LinkedHashMap<String, String>()
        // The binding flag goes under its own key rather than the result key used by the other
        // methods, and no reason is ever attached.
        map["是否绑定"] = result.toEnableString()
        FirebaseUtils.track(SETUP_ALEXA, map.toString())
    }

    fun setupGoogle(result: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["是否绑定"] = result.toEnableString()
        FirebaseUtils.track(SETUP_GOOGLE, map.toString())
    }


}
