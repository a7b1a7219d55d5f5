/*
 * Request description for device/app/romeGroupDevice with a JSON body; DeleteWiFiDevicesApi uses
 * device/app/romeDevice instead.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeleteWiFiDeviceApi: IRequestApi, IRequestType {

    override fun getApi(): String = "device/app/romeGroupDevice"
    override fun getBodyType(): BodyType = BodyType.JSON

}
