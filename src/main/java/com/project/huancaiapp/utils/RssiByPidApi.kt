/*
 * Names the endpoint returning signal-strength thresholds for one device pid; the pid goes in a
 * JSON body.
 */
package com.project.huancaiapp.utils

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class RssiByPidApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "system/app/rssithreshold/getByPid"
    }
    override fun getBodyType(): BodyType = BodyType.JSON
}
