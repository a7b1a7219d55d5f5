package com.th.curtains.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Gallery classes of the curtain (body: appLanguage, devicePid); the request body is sent as JSON.
 */
public class GalleryClassApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "gallery/multi/app/getGalleryClass";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
