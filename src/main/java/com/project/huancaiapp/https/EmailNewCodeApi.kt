/*
 * Gives EasyHttp the endpoint path public/app/captcha/emailNewCode and has it encode the request
 * body as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class EmailNewCodeApi :IRequestApi,IRequestType{
    override fun getApi(): String {
        return "public/app/captcha/emailNewCode"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
