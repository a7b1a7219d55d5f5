/*
 * Gives EasyHttp the endpoint path google/app/appAuthorize and has it send the request body as
 * JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class GoogleAuthApi : IRequestApi,IRequestType{
    override fun getApi(): String {
        return "google/app/appAuthorize"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
