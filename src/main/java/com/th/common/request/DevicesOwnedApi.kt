/*
 * Request description for the owned-devices statistics path stats/device/app/devicesOwned, sent
 * with a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class DevicesOwnedApi: IRequestApi, IRequestType {

    override fun getApi(): String = "stats/device/app/devicesOwned"
    override fun getBodyType(): BodyType = BodyType.JSON

}
