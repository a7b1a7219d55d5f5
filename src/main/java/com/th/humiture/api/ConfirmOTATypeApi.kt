/*
 * Gives the com.hjq.http client the path and body type of the OTA type confirmation request.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app 确认OTA类型
 */
class ConfirmOTATypeApi : IRequestApi, IRequestType {
    /**
     * Relative path, with no host or leading slash.
     */
    override fun getApi(): String = "sensor/humiture/app/settings/confirmOTA"

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
