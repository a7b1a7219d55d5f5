/*
 * Gives the smart/tapRun/create endpoint path and tells EasyHttp to send the request body as JSON;
 * the class holds no state.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class AddTapRunApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "smart/tapRun/create";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }



}
