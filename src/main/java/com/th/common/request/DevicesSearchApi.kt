/*
 * Request description for the device-search statistics path stats/device/app/devicesSearch, sent
 * with a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DevicesSearchApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "stats/device/app/devicesSearch"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
