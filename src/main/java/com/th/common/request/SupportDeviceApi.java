/*
 * Gives the devicemold/multi/app/getAppDevice endpoint path and has EasyHttp send the request body
 * as JSON; the class holds no state.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SupportDeviceApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "devicemold/multi/app/getAppDevice";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
