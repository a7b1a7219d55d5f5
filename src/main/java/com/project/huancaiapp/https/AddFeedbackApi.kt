/*
 * Gives EasyHttp the endpoint path feedback/multi/app/addFeedback and has it send the request body
 * as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AddFeedbackApi : IRequestApi,IRequestType{
    override fun getApi(): String = "feedback/multi/app/addFeedback"

    override fun getBodyType(): BodyType {

        return BodyType.JSON
    }
}
