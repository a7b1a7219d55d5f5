/*
 * Gives EasyHttp the relative path of the device rename endpoint and asks for a JSON request body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class UpdateWifiDeviceNameApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "device/app/updDeviceName"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
