/*
 * Declares the request that verifies a data-receiving email under the v2.0 export email prefix.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 验证数据接收邮箱
 */
class ExportEmailVerifyApi: IRequestApi, IRequestType {
    override fun getApi(): String = "sensor/humiture/v2.0/app/export/email/verify"

    /**
     * Parameters are sent as JSON.
     */
    override fun getBodyType(): BodyType = BodyType.JSON
}
