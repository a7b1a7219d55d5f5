/*
 * Gives EasyHttp the endpoint path help/multi/app/getAnswerCode and has it send the request body
 * as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class GetAnswerCodeApi : IRequestApi,IRequestType{
    override fun getApi(): String = "help/multi/app/getAnswerCode"

    override fun getBodyType(): BodyType {

        return BodyType.JSON
    }
}
