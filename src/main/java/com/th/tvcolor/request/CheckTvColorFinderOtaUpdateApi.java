/*
 * Describes the over-the-air update check request for the shared HTTP client: its relative
 * endpoint path, and a body sent as JSON.
 */
package com.th.tvcolor.request;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CheckTvColorFinderOtaUpdateApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "system/app/otaUpdate/checkTvColorFinderOtaUpdate";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
