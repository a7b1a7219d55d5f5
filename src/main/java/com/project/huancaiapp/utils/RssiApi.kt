/*
 * Names the endpoint returning the default Bluetooth signal-strength thresholds, with a JSON
 * request body.
 */
package com.project.huancaiapp.utils

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class RssiApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "system/app/rssithreshold/get"
    }
    override fun getBodyType(): BodyType = BodyType.JSON
}
