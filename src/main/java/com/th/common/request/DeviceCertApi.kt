/*
 * Request description for device/app/getDeviceCert; it declares no body type of its own.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi

class DeviceCertApi: IRequestApi {

    override fun getApi(): String = "device/app/getDeviceCert"

}
