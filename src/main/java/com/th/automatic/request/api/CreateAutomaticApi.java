package com.th.automatic.request.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Creates an automation from the JSON body built by the edit screens; the request body is sent as JSON.
 */
public class CreateAutomaticApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "smart/scenes/app/create";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
