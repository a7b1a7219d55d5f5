/*
 * Describes the request for the Alexa redirect address: getApi supplies the path joined to the
 * server host, and getBodyType sends parameters as a JSON body.
 */
package com.th.common.http.alexa;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RedirectUrlApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "/alexa/app/getRedirectUrl"; // 获取重定向地址
    }

    @NonNull
    @Override
    public  BodyType getBodyType() {
        return  BodyType.JSON;
    }

}
