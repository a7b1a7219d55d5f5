/*
 * Gives EasyHttp the relative path of the mail captcha send endpoint and asks for a JSON request
 * body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class SendEmailCodeApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "system/captcha/mail/app/send"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
