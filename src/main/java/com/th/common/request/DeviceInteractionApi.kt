/*
 * Request description for the device-interaction statistics path
 * stats/device/app/deviceInteraction, sent with a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeviceInteractionApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "stats/device/app/deviceInteraction"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
