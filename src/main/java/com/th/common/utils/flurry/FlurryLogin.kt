/*
 * Holds the login screen's event labels and one function per login action: switching between the
 * verification-code and password tabs, typing into the fields, opening the agreement and privacy
 * pages, sending a code and finishing a login. Each call builds its own LinkedHashMap of string
 * entries, and functions without parameters leave it empty. The result functions always record the
 * outcome and add the content entry only when the outcome is false.
 */
package com.th.common.utils.flurry

import com.th.common.ext.toEnableString

object FlurryLogin {

    /**
     * 登录页面
     */
    private const val LOGIN_PASSWORD_USERNAME = "登录-密码账号输入框"

    private const val LOGIN_PASSWORD = "登录-验证码输入框"

    private const val LOGIN_PRIVACY = "登录-隐私政策"

    private const val LOGIN_TAB_VERIFY = "登录-验证码"

    private const val LOGIN_VERIFY_USERNAME = "登录-账号输入框"

    private const val LOGIN_TAB_PASSWORD = "登录-密码"

    private const val LOGIN_SEND_VERIFY = "登录-发送验证码"

    private const val LOGIN_AGREEMENT = "登录-用户协议"

    private const val LOGIN_VERIFY_RESULT = "登录-登录按钮"

    private const val LOGIN_PASSWORD_RESULT = " 登录-密码登录按钮"

    /**
     * 验证码登录
     * 点击该tab
     */
    fun loginTabVerify() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 输入框有值被执行
     */
    fun loginVerifyInput() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 输入框值被修改后
     */
    fun loginVerifyStatusUsernameInput(userName: String?) {
        val map = LinkedHashMap<String, String>()
        // A null username is stored as an empty string, so the key is always present.
        map["用户名"] = userName ?: ""
    }

    /**
     * 验证码登录事件结果
     */
    fun loginVerifyEvent(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()
        map["事件结果"] = result.toEnableString()
        // On success the content argument is ignored and the map has one entry; on failure it has
        // two, with a null content stored as an empty string.
        if (!result) {
            map["事件内容"] = content ?: ""
        }
    }


    /**
     * 密码登录
     * 点击该tab
     */
    fun loginTabPassword() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 输入框有值被执行
     */
    fun loginPasswordInput() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 输入框值被修改后
     */
    fun loginPasswordStatusUsernameInput(userName: String?) {
        val map = LinkedHashMap<String, String>()
        // Same null handling as the verification-code username function.
        map["用户名"] = userName ?: ""
    }

    /**
     * 密码登录事件结果
     */
    fun loginPasswordEvent(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()
        map["事件结果"] = result.toEnableString()
        // Same success and failure handling as loginVerifyEvent.
        if (!result) {
            map["事件内容"] = content ?: ""
        }
    }

    /**
     * 用户协议
     */
    fun userAgreement() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 用户隐私
     */
    fun userPrivacy() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 发送验证码
     */
    fun loginSendVerifyCode(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()
        map["事件结果"] = result.toEnableString()
        // As with the login results, content is kept only for a failed send.
        if (!result) {
            map["事件内容"] = content ?: ""
        }
    }

}
