/*
 * Declares the v2.0 battery warning settings request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app设置电量提醒告警
 */
class SetBatteryRemindApi : IRequestApi, IRequestType {
    /**
     * The only battery route here, so it has no unversioned sibling.
     */
    override fun getApi(): String {
        return "sensor/humiture/v2.0/app/settings/warn/battery"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
