package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 邮箱密码登录 (account, password); the answer is a LoginBean.
 */
class PasswordLoginApi : IRequestApi, IRequestType {
    override fun getApi(): String {
        return "public/app/user/login"
    }

    override fun getBodyType(): BodyType = BodyType.JSON
}
