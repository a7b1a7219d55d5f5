/*
 * Gives EasyHttp the relative path of the device MAC reset endpoint and asks for a JSON request
 * body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class ResetWifiDeviceApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "device/app/resetDeviceMac"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
