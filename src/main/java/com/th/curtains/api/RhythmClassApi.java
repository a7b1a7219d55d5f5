package com.th.curtains.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Rhythm classes of the curtain (body: appLanguage); the request body is sent as JSON.
 */
public class RhythmClassApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "rhythm/multi/app/getRhythmCurtainClass";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
