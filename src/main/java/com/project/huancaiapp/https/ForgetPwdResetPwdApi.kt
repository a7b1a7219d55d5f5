/*
 * Supplies the path public/app/user/updPassword with a JSON body, and nests its own email-and-uuid
 * payload class.
 */
package com.project.huancaiapp.https

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 忘记密码，设置密码
 */
class ForgetPwdResetPwdApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "public/app/user/updPassword"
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
