/*
 * Describes the app-ad request, which goes to ad/multi/app/getAppAd with a JSON body, and
 * AppAdBean, the shape Gson fills for each ad returned. The bean maps the server keys adType,
 * adJump, adSrc, adUrl, adName and adJumpMode onto shorter Java names through @SerializedName. A
 * Java field can therefore be renamed freely, but changing an annotation string stops that key
 * from being parsed. AppInitApi reuses AppAdBean for its ad list.
 */
package com.th.common.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AppAdApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return "ad/multi/app/getAppAd";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * The fields are public and also have plain getters and setters. Gson writes the fields
     * directly, so int fields read 0 when a key is absent and string fields stay null.
     */
    public static class AppAdBean {
        @SerializedName("adType")
        public int type;
        @SerializedName("adJump")
        public int jumpType;
        @SerializedName("adSrc")
        public String src;
        @SerializedName("adUrl")
        public String url;
        @SerializedName("adName")
        public String name;
        @SerializedName("adJumpMode")
        public int jumpMode;
        public int getJumpType() {
            return jumpType;
        }
        public int getJumpMode() {
            return jumpMode;
        }
        public String getName() {
            return name;
        }
        public String getSrc() {
            return src;
        }
        public int getType() {
            return type;
        }
        public String getUrl() {
            return url;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpMode(int jumpMode) {
            this.jumpMode = jumpMode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
