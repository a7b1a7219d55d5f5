/*
 * Names the model/multi/app/getNewModelPage request, sent as JSON, and ModeListBean, the Gson type
 * for one model in its reply. The bean reads the same keys as NewClassicApi.ClassicModel and adds
 * modelCollect. Every numeric field is an int, so a missing key reads as 0.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * description:新开发模式接口
 */
public class ModeListApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "model/multi/app/getNewModelPage";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Gson sets the public fields directly by key; the getters and setters pass values through
     * unchanged.
     */
    public static class ModeListBean {
        @SerializedName("modelId")
        public int id;

        /**
         * collect is an int taken as sent; this class gives its values no meaning.
         */
        @SerializedName("modelCollect")
        public int collect;

        @SerializedName("modelIcon")
        public String icon;

        @SerializedName("modelName")
        public String name;

        /**
         * order stays a raw string; no parsing happens here.
         */
        @SerializedName("modelOrder")
        public String order;

        /**
         * gif is a number, not an image address; the icon string is held separately in icon.
         */
        @SerializedName("modelGif")
        public int gif;

        @SerializedName("modelFireworks")
        public int fireworks;

        @SerializedName("soundEffectsFlag")
        public int soundEffectsFlag;

        //灯效对应的速度
        @SerializedName("modelSpeed")
        public int speed;

        /**
         * Stored as text and never compared in this class.
         */
        @SerializedName("serviceVersion")
        public String serviceVersion;

        public int getCollect() {
            return collect;
        }

        public int getFireworks() {
            return fireworks;
        }

        public int getGif() {
            return gif;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }

        public int getSpeed() {
            return speed;
        }

        public String getServiceVersion() {
            return serviceVersion;
        }

        public int getSoundEffectsFlag() {
            return soundEffectsFlag;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setFireworks(int fireworks) {
            this.fireworks = fireworks;
        }

        public void setGif(int gif) {
            this.gif = gif;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setServiceVersion(String serviceVersion) {
            this.serviceVersion = serviceVersion;
        }

        public void setSoundEffectsFlag(int soundEffectsFlag) {
            this.soundEffectsFlag = soundEffectsFlag;
        }
    }
}
