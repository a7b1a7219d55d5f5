/*
 * Names the email-registration captcha endpoint for the request library and has its request body
 * sent as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class RegisterGetCodeApi  : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "public/app/captcha/emailRegister"
    }
    override fun getBodyType(): BodyType = BodyType.JSON
}
