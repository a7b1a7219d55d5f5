/*
 * Request description for the Bluetooth variant of the device-interaction statistics path,
 * stats/device/app/deviceInteraction/bluetooth, sent as JSON.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeviceInteractionBleApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "stats/device/app/deviceInteraction/bluetooth"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
