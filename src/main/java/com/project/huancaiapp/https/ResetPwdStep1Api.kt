/*
 * Describes the first password-reset call: its endpoint path, a JSON body, and CheckEmail, a
 * payload whose email and uuid serialize under those JSON keys.
 */
package com.project.huancaiapp.https

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @description: 重置密码第一个接口
 */
class ResetPwdStep1Api : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/isEmailPassword"
    }
    override fun getBodyType(): BodyType = BodyType.JSON

    data class CheckEmail (
        @SerializedName("email")
        var email: String,
        @SerializedName("uuid")
        var uuid: String
    )
}
