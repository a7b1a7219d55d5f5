/*
 * Describes the Alexa app-authorize request for EasyHttp: getApi gives the path appended to the
 * configured host, and getBodyType makes its parameters go out as JSON.
 */
package com.th.common.http.alexa;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AlexaAppAuthorizeUrlApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "/alexa/app/alexaAppAuthorize";
    }

    @NonNull
    @Override
    public  BodyType getBodyType() {
        return  BodyType.JSON;
    }
}
