/*
 * Gives the request library the path of the tourist-bind call and the JSON body type it must send.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @description: 游客绑定
 */
class TouristBindApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/touristBind"
    }
    override fun getBodyType(): BodyType  = BodyType.JSON
}
