/*
 * Points the hjq HTTP library at the collect/app/collectModelPage endpoint and selects JSON for
 * the request body.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CollectListApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "collect/app/collectModelPage";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }



}
