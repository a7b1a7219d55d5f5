/*
 * Gives EasyHttp the relative path of the general stats log endpoint and asks for a JSON request
 * body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class GeneralApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "stats/log/add/addGeneralLog"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
