/*
 * Declares the request that fetches the data-receiving email settings, under the v2.0 export
 * routes.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app获取数据接收邮箱
 */
class ExportEmailApi : IRequestApi, IRequestType {

    override fun getApi(): String = "sensor/humiture/v2.0/app/export/email"

    /**
     * Request fields go out as JSON.
     */
    override fun getBodyType(): BodyType = BodyType.JSON
}
