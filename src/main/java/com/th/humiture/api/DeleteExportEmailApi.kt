/*
 * Declares the request that removes a verified data-receiving email.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app删除数据接收邮箱
 */
class DeleteExportEmailApi: IRequestApi, IRequestType {
    /**
     * Shares the v2.0 export email prefix with the list and verify routes.
     */
    override fun getApi(): String = "sensor/humiture/v2.0/app/export/email/verifyed/delete"
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
