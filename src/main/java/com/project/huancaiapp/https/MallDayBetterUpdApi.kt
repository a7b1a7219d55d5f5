/*
 * Gives EasyHttp the endpoint path user/app/mallDayBetterUpd and has it encode the request body as
 * JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class MallDayBetterUpdApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/mallDayBetterUpd"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
