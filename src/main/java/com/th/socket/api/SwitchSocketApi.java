/*
 * Describes the request that switches a socket: getApi returns addition/app/switchSocket and
 * getBodyType sends the parameters as a JSON request body, not form data.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SwitchSocketApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "addition/app/switchSocket";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
