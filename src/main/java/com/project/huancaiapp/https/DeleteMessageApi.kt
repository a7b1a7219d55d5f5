/*
 * Supplies the path system/server/push/app/deleteMessage, which MessageRequestUtil.deleteMessage
 * posts to, with the body encoded as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeleteMessageApi : IRequestApi,IRequestType{
    override fun getApi(): String = "system/server/push/app/deleteMessage"

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
