/*
 * Names the app-user endpoint; no body type is declared, so the library default applies.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi

class UserInfoApi  : IRequestApi {
    override fun getApi(): String {
        return "user/app/getAppUser"
    }
}
