/*
 * Request description whose path is device/app/getDeviceMac, with requests sent as a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeviceStateApi: IRequestApi, IRequestType {

    override fun getApi(): String = "device/app/getDeviceMac"
    override fun getBodyType(): BodyType = BodyType.JSON

}
