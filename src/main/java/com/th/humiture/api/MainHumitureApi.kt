/*
 * Declares the main homepage data request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 查询主页数据
 */
class MainHumitureApi : IRequestApi, IRequestType {
    /**
     * Unlike HumitureHomeDataApi's path, this one has no device segment.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/homepage/data"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
