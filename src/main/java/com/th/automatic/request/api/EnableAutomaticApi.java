package com.th.automatic.request.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Switches an automation on or off (smartScenesEnable, smartScenesId, smartScenesType); the request body is sent as JSON.
 */
public class EnableAutomaticApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "smart/scenes/app/enable";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
