/*
 * Describes the request that cancels a countdown: getApi returns addition/app/cancelCountdown and
 * getBodyType sends the parameters form-encoded rather than as JSON.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CancelCountdownApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "addition/app/cancelCountdown";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
