/*
 * Describes a socket query request: getApi returns addition/app/getSocket, and getBodyType sends
 * the parameters as a form-encoded body rather than JSON.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetSocketApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "addition/app/getSocket";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
