/*
 * Gives EasyHttp the path public/app/update/checkUpdate, which CheckUpdate uses, and has the
 * request body sent as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AppUpdateApi : IRequestApi, IRequestType {
    override fun getApi(): String {
       return "public/app/update/checkUpdate"
    }
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
}
