/*
 * Gives the public/app/update/checkUpdate endpoint path and a JSON body type; AppVersionChecker
 * posts its version-check map here.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class AppUpdateApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "public/app/update/checkUpdate";
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
