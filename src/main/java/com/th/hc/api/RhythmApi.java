/*
 * Names the request for the model/multi/app/getRhythmModel path, sent as JSON, whose reply holds
 * three lists of rhythms under deviceList, musicList and phoneList. Gson reads the reply into
 * RhythmLists, where each list holds Rhythm groups and each Rhythm holds its own RhythmItem
 * entries from rhythmModelQos. The accessors only read and replace the public fields, so the key
 * names alone decide the shape.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class RhythmApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/getRhythmModel";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}

    /**
     * All three lists use the same Rhythm type; a list whose key is missing is null rather than
     * empty.
     */
    public static class RhythmLists {

        /**
         * deviceList : [{"rhythmIcon":"图标","rhythmId":"节奏id","rhythmModelQos":[{"rhythmId":"节奏id","rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}],"rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}]
         * musicList : [{"rhythmIcon":"图标","rhythmId":"节奏id","rhythmModelQos":[{"rhythmId":"节奏id","rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}],"rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}]
         * phoneList : [{"rhythmIcon":"图标","rhythmId":"节奏id","rhythmModelQos":[{"rhythmId":"节奏id","rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}],"rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}]
         */

        @SerializedName("deviceList")
        public List<Rhythm> devices;
        @SerializedName("musicList")
        public List<Rhythm> music;
        @SerializedName("phoneList")
        public List<Rhythm> phones;

        public List<Rhythm> getDevices() {
            return devices;
        }

        public List<Rhythm> getMusic() {
            return music;
        }

        public List<Rhythm> getPhones() {
            return phones;
        }

        public void setDevices(List<Rhythm> devices) {
            this.devices = devices;
        }

        public void setMusic(List<Rhythm> music) {
            this.music = music;
        }

        public void setPhones(List<Rhythm> phones) {
            this.phones = phones;
        }
    }

    /**
     * One rhythm group. id and type are Integer, so a missing key gives null. The examples above
     * show them as quoted text; Gson's number reader accepts a quoted whole number such as "3",
     * and any other text makes parsing fail.
     */
    public static class Rhythm {
        /**
         * rhythmIcon : 图标
         * rhythmId : 节奏id
         * rhythmModelQos : [{"rhythmId":"节奏id","rhythmName":"节奏名称","rhythmOrder":"排序","rhythmType":"节奏类型"}]
         * rhythmName : 节奏名称
         * rhythmOrder : 排序
         * rhythmType : 节奏类型
         */

        @SerializedName("rhythmIcon")
        public String icon;
        @SerializedName("rhythmId")
        public Integer id;
        /**
         * Nested list built from rhythmModelQos; null when the key is missing.
         */
        @SerializedName("rhythmModelQos")
        public List<RhythmItem> models;
        @SerializedName("rhythmName")
        public String name;
        /**
         * Order kept as text, not parsed into a number.
         */
        @SerializedName("rhythmOrder")
        public String order;
        @SerializedName("rhythmType")
        public Integer type;

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public List<RhythmItem> getModels() {
            return models;
        }

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }

        public Integer getType() {
            return type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setModels(List<RhythmItem> models) {
            this.models = models;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * Entry inside a Rhythm, with the same key names as its parent minus the icon and the
         * nested list. It holds no link back to its parent, so callers must keep track of which
         * Rhythm it came from.
         */
        public static class RhythmItem {
            /**
             * rhythmId : 节奏id
             * rhythmName : 节奏名称
             * rhythmOrder : 排序
             * rhythmType : 节奏类型
             */

            @SerializedName("rhythmId")
            public Integer id;
            /**
             * Name kept as sent; null when the key is absent.
             */
            @SerializedName("rhythmName")
            public String name;
            @SerializedName("rhythmOrder")
            public String order;
            /**
             * Integer like the parent's type; null when absent, so unboxing needs a check.
             */
            @SerializedName("rhythmType")
            public Integer type;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOrder() {
                return order;
            }

            public Integer getType() {
                return type;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }
    }

}
