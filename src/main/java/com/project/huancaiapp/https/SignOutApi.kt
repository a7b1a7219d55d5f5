/*
 * Names the sign-out endpoint for the request library and marks its request body as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @description: 退出登录
 */
class SignOutApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/out"
    }
    override fun getBodyType(): BodyType = BodyType.JSON
}
