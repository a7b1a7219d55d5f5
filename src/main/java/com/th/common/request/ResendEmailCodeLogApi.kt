/*
 * Gives EasyHttp the relative path of the user email log endpoint and asks for a JSON request
 * body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class ResendEmailCodeLogApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "stats/user/email/addUserEmailLog"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
