/*
 * Request description for device/app/romeDevice with a JSON body; DeleteWiFiDeviceApi uses
 * device/app/romeGroupDevice instead.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeleteWiFiDevicesApi: IRequestApi, IRequestType {

    override fun getApi(): String = "device/app/romeDevice"
    override fun getBodyType(): BodyType = BodyType.JSON

}
