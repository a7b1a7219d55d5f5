/*
 * Declares the request for the list of verified receiving emails.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app已验证数据接收邮箱列表
 */
class ExportEmailListApi : IRequestApi, IRequestType {
    /**
     * Deletion uses the sibling path that ends in delete.
     */
    override fun getApi(): String  = "sensor/humiture/v2.0/app/export/email/verifyed/list"

    /**
     * JSON body type, like its sibling request classes.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
