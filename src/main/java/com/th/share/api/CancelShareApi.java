/*
 * Request descriptor read by the com.hjq.http library: getApi returns the relative path
 * device/socket/app/unShareUser, and getBodyType asks for a JSON body.
 */
package com.th.share.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CancelShareApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "device/socket/app/unShareUser";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
