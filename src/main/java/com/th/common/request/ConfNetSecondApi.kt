/*
 * Request description for device/app/confNetSecond, sent as a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class ConfNetSecondApi : IRequestApi, IRequestType {

    override fun getApi() = "device/app/confNetSecond"

    override fun getBodyType() = BodyType.JSON
}
