/*
 * Request definition for the collect/app/editCollectModel path; getBodyType makes the HTTP library
 * encode the body as JSON.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CollectApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "collect/app/editCollectModel";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
