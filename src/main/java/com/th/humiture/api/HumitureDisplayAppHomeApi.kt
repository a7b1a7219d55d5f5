/*
 * Declares the homepage display settings request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app 温湿度显示设置
 */
class HumitureDisplayAppHomeApi : IRequestApi, IRequestType{
    /**
     * HumitureHomepageDisplayVoApi returns this identical path, so both classes reach one
     * endpoint.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/settings/homepage/display"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
