/*
 * Supplies the path public/app/captcha/validateEmailPassword with a JSON body, along with a nested
 * email-and-uuid payload class.
 */
package com.project.huancaiapp.https

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 忘记密码，校验用户邮箱及UUID信息
 */
class ForgetPwdCheckCodeApi : IRequestApi,IRequestType {

    override fun getApi(): String {
        return "public/app/captcha/validateEmailPassword"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    /**
     * Gson writes these properties under the fixed keys email and uuid, so renaming a property
     * leaves the JSON unchanged.
     */
    data class CheckEmail(
        @SerializedName("email")
        var email: String,
        @SerializedName("uuid")
        var uuid: String
    )
}
