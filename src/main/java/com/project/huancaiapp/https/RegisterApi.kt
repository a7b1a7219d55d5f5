/*
 * Gives EasyHttp the endpoint path public/app/user/register and has it encode the request body as
 * JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 注册上报账号
 */

class RegisterApi : IRequestApi,IRequestType{

    override fun getApi(): String {
        return "public/app/user/register"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
