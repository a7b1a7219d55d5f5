/*
 * Names the endpoint that updates the device's FCM token on the server, with the request body sent
 * as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class UpdateFCMTokenApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/fcm/update"
    }
    override fun getBodyType(): BodyType  = BodyType.JSON
}
