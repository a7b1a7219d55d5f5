/*
 * Gives the /device/app/uploadBlueToothControl endpoint path and has EasyHttp send the request
 * body as JSON; the class holds no state.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UploadBlueToothControlApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "/device/app/uploadBlueToothControl";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
