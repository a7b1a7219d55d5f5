/*
 * Supplies the path public/app/captcha/validateRegisterEmail with a JSON body, along with a nested
 * email-and-uuid payload class.
 */
package com.project.huancaiapp.https

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 注册校验信息
 */
class RegisterCheckApi :IRequestApi,IRequestType{
    override fun getApi(): String {
        return "public/app/captcha/validateRegisterEmail"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    data class CheckEmail(
        @SerializedName("email")
        var email: String,
        @SerializedName("uuid")
        var uuid: String
    )
}
