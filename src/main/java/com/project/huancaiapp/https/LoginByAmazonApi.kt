/*
 * Gives EasyHttp the endpoint path /public/app/user/loginByAmazon, exactly as written, and has it
 * send the body as JSON.
 */
package com.project.huancaiapp.https

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class LoginByAmazonApi : IRequestApi,IRequestType{
    
    override fun getApi(): String {
       return "/public/app/user/loginByAmazon"
    }
    override fun getBodyType(): BodyType {
       return BodyType.JSON
    }
}
