/*
 * Declares the request that uploads correction difference values.
 */
package com.th.humiture.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @describe 矫正数据
 */
class UploadDifferenceApi : IRequestApi, IRequestType{
    /**
     * Lives under the v2.0 settings routes.
     */
    override fun getApi(): String {
        return "sensor/humiture/v2.0/app/settings/difference"
    }

    /**
     * Values are sent as a JSON body.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
