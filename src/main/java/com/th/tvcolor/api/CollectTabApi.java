/*
 * Gives the hjq HTTP library the collect/app/collectModelTable path and asks it to send the
 * request body as JSON.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * description:经典收藏或者动感音乐标签表
 */
public class CollectTabApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "collect/app/collectModelTable";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
