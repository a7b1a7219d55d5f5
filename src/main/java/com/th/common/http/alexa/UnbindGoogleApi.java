/*
 * Describes the request that cancels Google Home authorization: getApi returns the path under the
 * configured host, and getBodyType makes parameters travel as JSON.
 */
package com.th.common.http.alexa;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UnbindGoogleApi implements IRequestApi, IRequestType {


    @NonNull
    @Override
    public String getApi() {
        return "/google/app/unbindAction";// 取消Google Home授权
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
