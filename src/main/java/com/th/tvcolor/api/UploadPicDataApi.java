/*
 * Request definition for deviceDataToApp/colorPicker/getTvPicUrl with a JSON body; PicUrlBean is
 * the reply shape, and its picUrl key is read into url.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * description:将APP色值模式的数据发给TV获取地址
 */
public class UploadPicDataApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "deviceDataToApp/colorPicker/getTvPicUrl";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * url stays null if the reply lacks picUrl, and the string is not checked as an address.
     */
    public static class PicUrlBean {

        @SerializedName("picUrl")
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
