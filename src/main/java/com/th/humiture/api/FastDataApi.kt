/*
 * Declares the fast history-data query for one device.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 指定设备历史数据快速查询
 */
class FastDataApi : IRequestApi, IRequestType {
    /**
     * A device-scoped path, unlike the history day, month and year routes.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/device/fastData"
    }
    /**
     * Sent as a JSON body.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
