/*
 * Gives EasyHttp the relative path of the language lookup endpoint and asks for a JSON request
 * body. PrivacyBean binds the privacyPolicy, userAgreement and language keys to strings through
 * Gson.
 */
package com.th.common.request

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class PrivacyApi : IRequestApi, IRequestType {
    data class PrivacyBean(
        @SerializedName("privacyPolicy") val privacyPolicy: String,//隐私政策
        @SerializedName("userAgreement") val userAgreement: String,//用户协议
        @SerializedName("language") val language: String//语言
    )

    override fun getApi(): String {
        return "model/multi/app/getUrlLanguage"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
