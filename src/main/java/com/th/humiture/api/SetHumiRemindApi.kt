/*
 * Declares the v2.0 humidity warning settings request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app设置湿度提醒告警
 */
class SetHumiRemindApi : IRequestApi, IRequestType {
    /**
     * HumidityTipApi uses this route without the v2.0 segment.
     */
    override fun getApi(): String {
        return "sensor/humiture/v2.0/app/settings/warn/humidity"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
