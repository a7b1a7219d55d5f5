/*
 * Gives EasyHttp the endpoint path user/app/outUser and has it send the request body as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeleteAccountApi : IRequestApi,IRequestType{
    override fun getApi(): String = "user/app/outUser"

    override fun getBodyType(): BodyType {

        return BodyType.JSON
    }

}
