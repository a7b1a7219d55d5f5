package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 邮箱验证码登录 (account, code); the answer is a LoginBean.
 */
class EmailCodeLoginApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "public/app/user/emailLogin"
    }

    override fun getBodyType(): BodyType = BodyType.JSON
}
