package com.th.automatic.request.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * One automation by smartScenesId; the request body is sent as JSON.
 */
public class FindAutomaticByIDApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "smart/scenes/app/info";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
