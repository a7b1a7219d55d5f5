/*
 * Names the model/multi/app/addPatLightSrc path and marks the request body as JSON; the class
 * holds no fields of its own.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UploadDIYCoverApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/addPatLightSrc";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}
}
