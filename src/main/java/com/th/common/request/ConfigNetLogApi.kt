/*
 * Request description for adding a network-configuration log, pointing EasyHttp at
 * stats/file/addConfignetLog with a JSON body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class ConfigNetLogApi : IRequestApi, IRequestType {

    override fun getApi(): String {
        return "stats/file/addConfignetLog"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
