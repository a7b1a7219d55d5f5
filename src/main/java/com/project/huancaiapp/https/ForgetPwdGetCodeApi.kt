/*
 * Gives EasyHttp the endpoint path public/app/captcha/emailPassword and has it encode the request
 * body as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

//忘记密码，发送验证码
class ForgetPwdGetCodeApi : IRequestApi,IRequestType{
    override fun getApi(): String {
        return "public/app/captcha/emailPassword"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
