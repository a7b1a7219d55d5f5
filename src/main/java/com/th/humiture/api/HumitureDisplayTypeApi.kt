/*
 * Declares the temperature display settings request, a path under app settings.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 温度显示设置
 */
class HumitureDisplayTypeApi : IRequestApi, IRequestType{
    /**
     * Sits beside homepage/display under the same settings prefix.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/settings/temperature/display"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
