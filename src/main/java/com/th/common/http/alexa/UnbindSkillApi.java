/*
 * Describes the request that cancels the Alexa skill authorization: getApi supplies its path on
 * the server host, and getBodyType sends parameters as JSON.
 */
package com.th.common.http.alexa;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UnbindSkillApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "/alexa/app/unbindSkill";// 取消授权
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
