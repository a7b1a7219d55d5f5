/*
 * Declares the request for the time of the most recent log export.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 获取最近一次导出日志时间
 */
class LastTimeApi : IRequestApi, IRequestType {
    /**
     * Belongs to the v2.0 export routes, like the email requests.
     */
    override fun getApi(): String  = "sensor/humiture/v2.0/app/export/lastTime"

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
