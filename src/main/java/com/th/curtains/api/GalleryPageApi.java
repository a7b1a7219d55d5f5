package com.th.curtains.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * One page of the curtain gallery of a class (body: galleryClassId, limit, page, appLanguage, devicePid); the request body is sent as JSON.
 */
public class GalleryPageApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "gallery/multi/app/getGalleryPage";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
