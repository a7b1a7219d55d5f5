/*
 * Request description for fetching the device list from device/app/getDevice with a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeviceListApi: IRequestApi, IRequestType {

    override fun getApi(): String = "device/app/getDevice"
    override fun getBodyType(): BodyType = BodyType.JSON

}
