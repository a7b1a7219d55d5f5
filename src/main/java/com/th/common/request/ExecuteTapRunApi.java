/*
 * Gives the /smart/tapRun/run endpoint path and has EasyHttp send the request body as JSON; the
 * class holds no state.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class ExecuteTapRunApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "/smart/tapRun/run";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }



}
