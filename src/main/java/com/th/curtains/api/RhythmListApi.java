package com.th.curtains.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Curtain rhythm effects (body: rhythmClass when one class is asked for, appLanguage, versionNumber, devicePid, rhythmType); the request body is sent as JSON.
 */
public class RhythmListApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "rhythm/multi/app/getRhythmCurtainList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
