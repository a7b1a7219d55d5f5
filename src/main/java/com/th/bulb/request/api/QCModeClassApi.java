/*
 * Declares the endpoint path for fetching the full-color class list, and has the HTTP library send
 * the request body as JSON.
 */
package com.th.bulb.request.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class QCModeClassApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @NonNull
    @Override
    public String getApi() {
        return  "fullcolor/multi/app/getFullColorClassList";
    }
}
