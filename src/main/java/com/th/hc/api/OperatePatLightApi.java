/*
 * Names the model/multi/app/operatePatLight path and makes the HTTP library send this request's
 * body as JSON; the class defines no fields.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 設置pat智能燈列表
 */
public class OperatePatLightApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/operatePatLight";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}
}
