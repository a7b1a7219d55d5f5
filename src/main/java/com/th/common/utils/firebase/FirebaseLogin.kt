/*
 * Sends analytics events for the login screen through FirebaseUtils.track, one public method per
 * button, tab, input box or request outcome. Methods with parameters fill a LinkedHashMap and pass
 * its toString form, "{key=value, key2=value2}" in insertion order, as the content, while the
 * others pass an empty string. Outcome methods always write the result entry and add the content
 * entry only when the result is false. Nothing is stored between calls, so they can run in any
 * order.
 */
package com.th.common.utils.firebase

import com.th.common.ext.toEnableString

object FirebaseLogin {

    //点击登录
    private const val LOGIN_VERIFY_RESULT = "登录-登录按钮"

    fun loginVerifyEvent(result: Boolean, content: String?) {

        // A LinkedHashMap keeps insertion order, so the result entry always comes first in the
        // rendered string.
        val params = LinkedHashMap<String, String>()
        params["事件结果"] = result.toEnableString()
        if (!result) {
            // Failure detail is recorded only on a false result, and a null content still adds the
            // key with an empty value; for example, content "timeout" yields a payload ending in
            // ", 事件内容=timeout}".
            params["事件内容"] = content ?: ""
        }

        FirebaseUtils.track(LOGIN_VERIFY_RESULT, params.toString())
    }

    //账户输入框
    private const val LOGIN_VERIFY_USERNAME = "登录-账号输入框"

    fun loginVerifyStatusUsernameInput(userName: String?) {

        val params = LinkedHashMap<String, String>()
        // A null user name is sent as an empty value, giving "{用户名=}".
        params["用户名"] = userName ?: ""

        FirebaseUtils.track(LOGIN_VERIFY_USERNAME, params.toString())
    }

    //验证码输入框
    fun loginVerifyInput() {
        FirebaseUtils.track("登录-验证码输入框", "")
    }

    //验证码标签
    private const val LOGIN_TAB_VERIFY = "登录-验证码"

    fun loginTabVerify() {
        FirebaseUtils.track(LOGIN_TAB_VERIFY, "")
    }

    //点击登录
    private const val LOGIN_PASSWORD_RESULT = " 登录-密码登录按钮"

    fun loginPasswordEvent(result: Boolean, content: String?) {

        val params = LinkedHashMap<String, String>()
        params["事件结果"] = result.toEnableString()
        if (!result) {
            params["事件内容"] = content ?: ""
        }

        FirebaseUtils.track(LOGIN_PASSWORD_RESULT, params.toString())
    }

    //账户输入框
    private const val LOGIN_PASSWORD_USERNAME = "登录-密码账号输入框"

    fun loginPasswordStatusUsernameInput(userName: String?) {

        val params = LinkedHashMap<String, String>()
        params["用户名"] = userName ?: ""

        FirebaseUtils.track(LOGIN_PASSWORD_USERNAME, params.toString())
    }

    //验证码输入框
    private const val LOGIN_PASSWORD = "登录-验证码输入框"

    fun loginPasswordInput() {
        FirebaseUtils.track(LOGIN_PASSWORD, "")
    }

    //密码标签
    private const val LOGIN_TAB_PASSWORD = "登录-密码"

    fun loginTabPassword() {
        FirebaseUtils.track(LOGIN_TAB_PASSWORD, "")
    }

    //发送验证码
    private const val LOGIN_SEND_VERIFY = "登录-发送验证码"

    fun loginSendVerifyCode(result: Boolean, content: String?) {

        val params = LinkedHashMap<String, String>()
        params["事件结果"] = result.toEnableString()
        if (!result) {
            params["事件内容"] = content ?: ""
        }

        FirebaseUtils.track(LOGIN_SEND_VERIFY, params.toString())
    }

    //用户协议
    private const val LOGIN_AGREEMENT = "登录-用户协议"

    fun userAgreement() {
        FirebaseUtils.track(LOGIN_AGREEMENT, "")
    }

    //隐私政策
    private const val LOGIN_PRIVACY = "登录-隐私政策"

    fun userPrivacy() {
        FirebaseUtils.track(LOGIN_PRIVACY, "")
    }

    //更新商城用户信息
    private const val SETUP_UPDATE_MALL_USER_INFO = "登录-更新商城用户信息"

    fun mallDayBetterUpd(result: Boolean, content: String?) {

        val params = LinkedHashMap<String, String>()
        params["事件结果"] = result.toEnableString()
        if (!result) {
            params["事件内容"] = content ?: ""
        }

        FirebaseUtils.track(SETUP_UPDATE_MALL_USER_INFO, params.toString())
    }

}
