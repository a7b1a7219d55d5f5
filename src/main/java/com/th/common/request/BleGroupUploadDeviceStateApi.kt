/*
 * Request description for posting Bluetooth group device status as JSON to
 * device/app/uplodaBluetoothGroupStatus.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class BleGroupUploadDeviceStateApi : IRequestApi, IRequestType {

    override fun getApi(): String = "device/app/uplodaBluetoothGroupStatus"
    override fun getBodyType(): BodyType = BodyType.JSON

}
