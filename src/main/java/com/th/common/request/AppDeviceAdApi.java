/*
 * Describes the device-ad request, which goes to ad/multi/app/getAppDeviceAd with a JSON body, and
 * AppDeviceAdBean, which Gson fills from the response. The bean holds two parallel groups, head
 * and body. Each group has a type, a source, a URL and a status, bound to the
 * deviceAdHeadLanguage* and deviceAdBodyLanguage* keys through @SerializedName. Those annotation
 * strings, not the field names, must match the JSON.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class AppDeviceAdApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "ad/multi/app/getAppDeviceAd";
    }
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * The fields are public, so Gson writes them directly, and the accessors are plain
     * pass-throughs. Type and status are ints and read 0 when the server omits them. Source and
     * URL strings stay null in that case, so callers should check them before loading or opening
     * anything.
     */
    public static class AppDeviceAdBean {
        @SerializedName("deviceAdHeadLanguageType")
        public int headType;
        @SerializedName("deviceAdHeadLanguageSrc")
        public String headSrc;
        @SerializedName("deviceAdHeadLanguageUrl")
        public String headUrl;
        @SerializedName("deviceAdHeadLanguageStatus")
        public int headStatus;
        @SerializedName("deviceAdBodyLanguageType")
        public int bodyType;
        @SerializedName("deviceAdBodyLanguageSrc")
        public String bodySrc;
        @SerializedName("deviceAdBodyLanguageUrl")
        public String bodyUrl;
        @SerializedName("deviceAdBodyLanguageStatus")
        public int bodyStatus;

        public String getBodySrc() {
            return bodySrc;
        }

        public int getBodyStatus() {
            return bodyStatus;
        }

        /**
         * Reads the bodyType field; its matching setter is setBodyType.
         */
        public int getBodyType2() {
            return bodyType;
        }

        public String getBodyUrl() {
            return bodyUrl;
        }

        public String getHeadSrc() {
            return headSrc;
        }

        public int getHeadStatus() {
            return headStatus;
        }

        public int getHeadType() {
            return headType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setBodySrc(String bodySrc) {
            this.bodySrc = bodySrc;
        }

        public void setBodyStatus(int bodyStatus) {
            this.bodyStatus = bodyStatus;
        }

        public void setBodyType(int bodyType) {
            this.bodyType = bodyType;
        }

        public void setBodyUrl(String bodyUrl) {
            this.bodyUrl = bodyUrl;
        }

        public void setHeadSrc(String headSrc) {
            this.headSrc = headSrc;
        }
        public void setHeadStatus(int headStatus) {
            this.headStatus = headStatus;
        }

        public void setHeadType(int headType) {
            this.headType = headType;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }


}
