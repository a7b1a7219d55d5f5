/*
 * A fixed request descriptor with no fields: a path that begins with a slash and a JSON body type.
 */
package com.project.huancaiapp.https.alexa;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Alexa / Google Home binding state of the user (ThirdPartyBindStateBean).
 */
public class ThirdPartyBindStateApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        // Unlike the other request paths, this one begins with a slash.
        return "/alexa/app/getBindStatus";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
