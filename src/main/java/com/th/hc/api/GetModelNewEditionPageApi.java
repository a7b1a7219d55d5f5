/*
 * Names the request for the model/multi/app/getModelNewEditionPage path, sent with a JSON body,
 * and defines ModelEditionItem, the Gson target for each light mode in its reply. Each public
 * field takes the value of the JSON key named in its @SerializedName, and the getters and setters
 * just pass that value through.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 获取单个模式分类下的灯光模式
 */
public class GetModelNewEditionPageApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/getModelNewEditionPage";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}

    /**
     * Same keys and field types as ModelListItem in the getNewModelPage request, but a separate
     * class, so a change to one does not reach the other.
     */
    public static class ModelEditionItem{

        /**
         * The int fields here stay 0 when their key is missing, so an absent value cannot be told
         * apart from an explicit 0.
         */
        @SerializedName("modelCollect")
        public int collect;
        @SerializedName("modelGif")
        public int gif;
        @SerializedName("modelFireworks")
        public int fireworks;
        @SerializedName("modelIcon")
        public String icon;
        @SerializedName("modelId")
        public int id;
        @SerializedName("modelName")
        public String name;
        @SerializedName("modelOrder")
        public String order;
        @SerializedName("modelSpeed")
        public int speed;
        /**
         * Read from the soundEffectsFlag key; the field name drops the Flag suffix.
         */
        @SerializedName("soundEffectsFlag")
        public int soundEffects;

        /**
         * Only key here without the model prefix; kept as a String and null when absent.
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

        public int getSoundEffects() {
            return soundEffects;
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

        public void setSoundEffects(int soundEffects) {
            this.soundEffects = soundEffects;
        }
    }
}
