/*
 * Declares the single-device homepage data request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 获取单机温湿度的首页数据
 */
class HumitureHomeDataApi : IRequestApi, IRequestType {
    /**
     * Contains a device segment, which MainHumitureApi's homepage path lacks.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/device/homepage/data"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
