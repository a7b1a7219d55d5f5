package com.th.automatic.request.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Paged list of the user's automations (body: page, limit); the request body is sent as JSON.
 */
public class AutomaticListApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "smart/scenes/app/page";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
