/*
 * Describes the request that reads loop (repeat) settings: getApi returns
 * addition/app/getCirculate and getBodyType sends the parameters as a JSON request body.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetLoopTaskApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "addition/app/getCirculate";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
