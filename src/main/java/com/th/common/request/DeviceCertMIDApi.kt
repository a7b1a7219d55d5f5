/*
 * Request description for device/app/getDeviceCertMID; unlike DeviceCertApi, it declares a JSON
 * body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DeviceCertMIDApi: IRequestApi, IRequestType {

    override fun getApi(): String = "device/app/getDeviceCertMID"
    override fun getBodyType(): BodyType = BodyType.JSON

}
