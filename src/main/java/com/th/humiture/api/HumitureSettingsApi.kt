/*
 * Declares the request that reads a single device's homepage reminder configuration.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app 获取单机主页提醒配置
 */
class HumitureSettingsApi : IRequestApi, IRequestType {
    /**
     * The shortest settings path, with no warn or display segment.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/settings/data"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
