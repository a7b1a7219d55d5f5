/*
 * Names the collect/app/editCollectModelSpeed path for the hjq HTTP library and declares that
 * request bodies are sent as JSON.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * description:编辑经典收藏速度接口
 */
public class ClassicSpeedApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "collect/app/editCollectModelSpeed";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
