package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 发送登录验证码 (userEmail, accountType); the body is sent as JSON.
 */
class SendEmailCodeApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "public/app/captcha/emailLogin"
    }

    override fun getBodyType(): BodyType = BodyType.JSON
}
