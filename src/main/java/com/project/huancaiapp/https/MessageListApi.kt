/*
 * Supplies the path system/server/push/app/getMessages, which MessageRequestUtil.getMessageList
 * posts to, with a JSON body.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class MessageListApi : IRequestApi,IRequestType{
    override fun getApi(): String = "system/server/push/app/getMessages"

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
