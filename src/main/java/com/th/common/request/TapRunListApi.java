/*
 * Gives the /smart/tapRun/list endpoint path and has EasyHttp send the request body as JSON; the
 * class holds no state.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TapRunListApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "/smart/tapRun/list";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
