/*
 * Declares the collect-mode settings request for the com.hjq.http client as a relative path plus
 * body type.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe app 采集模式
 */
class CollectModeApi : IRequestApi, IRequestType{
    override fun getApi(): String {
        return "sensor/humiture/app/settings/collect/mode"
    }

    /**
     * Request fields are sent as a JSON body.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
