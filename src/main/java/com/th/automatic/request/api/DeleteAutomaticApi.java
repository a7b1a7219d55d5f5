package com.th.automatic.request.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Deletes the automation named by smartScenesId in the JSON body; the request body is sent as JSON.
 */
public class DeleteAutomaticApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "smart/scenes/app/delete";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
