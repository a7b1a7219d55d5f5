/*
 * Declares the request for the daily minimum, average and maximum values.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 获取每天对应的最小值/平均值/最大值
 */
class HumitureDayDataApi : IRequestApi, IRequestType {
    /**
     * Month and year use sibling paths under history.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/history/day"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
