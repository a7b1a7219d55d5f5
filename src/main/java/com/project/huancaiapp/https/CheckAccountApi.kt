/*
 * Gives EasyHttp the endpoint path public/app/user/isUserAccount and tells it to send the request
 * parameters as a JSON body.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class CheckAccountApi:IRequestApi,IRequestType {
    override fun getApi(): String {
    return "public/app/user/isUserAccount"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
