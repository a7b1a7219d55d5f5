/*
 * Names the request for the model/multi/app/getModelClassicsPage path, sent as JSON, and defines
 * ClassicSection, the Gson target for its reply. Each section holds a title icon, id and name plus
 * a list of ClassicModel entries from modelClassicsAppQoList, so reading is two levels deep:
 * sections first, then the models inside each. All accessors just return or replace the public
 * fields.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * 获取模式分类下的模式灯光
 */
public class NewClassicApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/getModelClassicsPage";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}

    /**
     * One titled group of models; its keys use the modelTitle prefix, unlike the model keys inside
     * it.
     */
    public static class ClassicSection {

        @SerializedName("modelTitleIcon")
        public String icon;
        @SerializedName("modelTitleId")
        public int id;
        @SerializedName("modelTitleName")
        public String name;

        /**
         * Gson builds this list from the array; when the key is missing the list is null, not
         * empty, so iterate only after a null check.
         */
        @SerializedName("modelClassicsAppQoList")
        public List<ClassicModel> models;

        public List<ClassicModel> getModels() {
            return models;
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

        /**
         * Replaces the list reference; the old list is neither copied nor cleared.
         */
        public void setModels(List<ClassicModel> models) {
            this.models = models;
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

        /**
         * Uses the same model keys as the other mode item classes except modelCollect, which has
         * no field here, so Gson skips that key if it appears.
         */
        public static class ClassicModel {

            /**
             * int fields stay 0 when their keys are absent.
             */
            @SerializedName("modelFireworks")
            public int fireworks;
            @SerializedName("modelGif")
            public int gif;
            @SerializedName("modelIcon")
            public String icon;
            /**
             * Model id as an int, read from the modelId key like the list items of the other mode
             * requests.
             */
            @SerializedName("modelId")
            public int id;
            @SerializedName("modelName")
            public String name;
            @SerializedName("modelOrder")
            public String order;
            @SerializedName("modelSpeed")
            public int speed;
            /**
             * Read from the soundEffectsFlag key.
             */
            @SerializedName("soundEffectsFlag")
            public int soundEffects;

            /**
             * Only key here without the model prefix; null when absent.
             */
            @SerializedName("serviceVersion")
            public String serviceVersion;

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

}
