/*
 * Declares the temperature warning request without the version segment.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 温度提醒告警
 */
class TemperatureTipApi : IRequestApi, IRequestType{
    /**
     * SetTempRemindApi targets this same route under v2.0.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/settings/warn/temperature"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
