/*
 * Gives EasyHttp the relative path of the add group endpoint and asks for a JSON request body.
 */
package com.th.common.request

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class GroupOperationApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "group/app/addGroup"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
