/*
 * Declares the v2.0 temperature warning settings request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app设置温度提醒告警
 */
class SetTempRemindApi : IRequestApi, IRequestType {
    /**
     * TemperatureTipApi uses this route without the v2.0 segment.
     */
    override fun getApi(): String {
        return "sensor/humiture/v2.0/app/settings/warn/temperature"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
