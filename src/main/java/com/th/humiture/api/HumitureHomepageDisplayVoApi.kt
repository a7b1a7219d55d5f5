/*
 * Declares the homepage display query for the temperature and humidity screen.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app 查询主页数据（温湿度界面）
 */
class HumitureHomepageDisplayVoApi : IRequestApi, IRequestType{
    /**
     * Equals HumitureDisplayAppHomeApi's path, so the two classes differ only in name.
     */
    override fun getApi(): String {
        return "sensor/humiture/app/settings/homepage/display"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
