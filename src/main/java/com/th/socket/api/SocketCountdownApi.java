/*
 * Describes the request that starts a socket countdown: getApi returns
 * addition/app/socketCountdown and getBodyType sends the parameters as a form-encoded body.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SocketCountdownApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "addition/app/socketCountdown";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
