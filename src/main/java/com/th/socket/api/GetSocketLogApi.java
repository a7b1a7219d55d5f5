/*
 * Describes the request that fetches socket log entries: getApi returns switch/log/getSocketLog
 * and getBodyType sends the parameters as a JSON request body.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetSocketLogApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "switch/log/getSocketLog";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
