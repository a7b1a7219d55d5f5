/*
 * Points EasyHttp at the help getHelpTitle path, with the request body sent as JSON.
 */
package com.th.help.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class GetHelpTitleApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "help/multi/app/getHelpTitle";
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
