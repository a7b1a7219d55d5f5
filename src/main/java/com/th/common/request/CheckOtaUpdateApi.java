/*
 * Gives the system/app/otaUpdate/checkOtaUpdate endpoint path and has EasyHttp send the request
 * body as JSON; the class holds no state.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CheckOtaUpdateApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "system/app/otaUpdate/checkOtaUpdate";
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

}
