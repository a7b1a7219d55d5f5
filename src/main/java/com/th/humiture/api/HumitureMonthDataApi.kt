/*
 * Declares the request for the monthly minimum, average and maximum values.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 获取每月对应的最小值/平均值/最大值
 */
class HumitureMonthDataApi : IRequestApi, IRequestType {
    /**
     * Sibling of the day and year history paths.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/history/month"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
