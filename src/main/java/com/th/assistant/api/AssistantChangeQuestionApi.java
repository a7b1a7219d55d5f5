/*
 * Describes the request for the help/multi/app/getWantAskList path, sent with a JSON body; the
 * HTTP library reads both from these two overrides.
 */
package com.th.assistant.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 变换问题列表
 */
public class AssistantChangeQuestionApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "help/multi/app/getWantAskList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
