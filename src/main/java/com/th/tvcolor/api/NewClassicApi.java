/*
 * Defines the model/multi/app/getModelClassicsPage request with a JSON body and two Gson types for
 * its reply. ClassicTitle is one group with its own id, icon and name, and it carries the group's
 * models as a list of ClassicModel read from modelClassicsAppQoList. ClassicModel holds each
 * model's id, icon, name and order string, its gif and fireworks values, a sound-effects flag, a
 * speed and serviceVersion. It reads the same keys as ModeListApi.ModeListBean except
 * modelCollect.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * description:经典模式二级接口
 */
public class NewClassicApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "model/multi/app/getModelClassicsPage";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    /**
     * The id is a primitive int, so a missing modelTitleId reads as 0.
     */
    public static class ClassicTitle {
        @SerializedName("modelTitleId")
        public int id;

        @SerializedName("modelTitleIcon")
        public String icon;

        @SerializedName("modelTitleName")
        public String name;

        /**
         * Null when the key is missing and empty when the server sends an empty array; readers
         * must handle both.
         */
        @SerializedName("modelClassicsAppQoList")
        public List<ClassicModel> models;

        /**
         * Returns the field itself, so changes made through the returned list change this title.
         */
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
         * Stores the given list as is, so the caller and this title share one list.
         */
        public void setModels(List<ClassicModel> model) {
            this.models = model;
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
         * The class is static so Gson can create it without an enclosing ClassicTitle instance.
         */
        public static class ClassicModel {
            @SerializedName("modelId")
            public int id;

            @SerializedName("modelIcon")
            public String icon;

            @SerializedName("modelName")
            public String name;

            @SerializedName("modelOrder")
            public String order;

            /**
             * gif is a number, not an image address; the icon string is held separately.
             */
            @SerializedName("modelGif")
            public int gif;

            @SerializedName("modelFireworks")
            public int fireworks;

            /**
             * Kept as an int; this class gives its values no meaning.
             */
            @SerializedName("soundEffectsFlag")
            public int soundEffectsFlag;

            //灯效对应的速度
            @SerializedName("modelSpeed")
            public int speed;

            /**
             * Stored as text and never compared here.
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

            public int getSoundEffectsFlag() {
                return soundEffectsFlag;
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
}
