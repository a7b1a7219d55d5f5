/*
 * Names the endpoint of the second password-reset step and has the request body encoded as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * @description: 重置密码第二个接口
 */
class ResetPwdStep2Api : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "user/app/emailPassword"
    }
    override fun getBodyType(): BodyType = BodyType.JSON
}
