/*
 * Declares the request through which the app reports its time zone.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app上报时区
 */
class TimeZoneApi : IRequestApi, IRequestType {
    /**
     * Falls under report rather than settings, unlike most paths here.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/report/timezone"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
