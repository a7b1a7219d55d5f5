/*
 * Describes the model/multi/app/getRhythmModel request, posted as JSON, and the Gson types of its
 * reply. RhythmListBean groups RhythmBean entries into three lists read from musicList, phoneList
 * and deviceList. Each RhythmBean has a boxed id and type, text icon, name and order, and a list
 * of RhythmQo sub-entries read from rhythmModelQos. A RhythmQo reuses its parent's rhythmId,
 * rhythmName, rhythmOrder and rhythmType keys but has no icon.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * description:动感模式切换接口
 */
public class RhythmApi implements IRequestApi, IRequestType {


    @NonNull
    @Override
    public String getApi() {
        return "model/multi/app/getRhythmModel";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Any of the three lists is null when its key is absent; nothing here defaults them to empty.
     */
    public static class RhythmListBean {
        @SerializedName("musicList")
        public List<RhythmBean> musicList;
        @SerializedName("phoneList")
        public List<RhythmBean> phoneList;
        @SerializedName("deviceList")
        public List<RhythmBean> deviceList;

        public List<RhythmBean> getDeviceList() {
            return deviceList;
        }

        public List<RhythmBean> getMusicList() {
            return musicList;
        }

        public List<RhythmBean> getPhoneList() {
            return phoneList;
        }

        public void setDeviceList(List<RhythmBean> deviceList) {
            this.deviceList = deviceList;
        }

        public void setMusicList(List<RhythmBean> musicList) {
            this.musicList = musicList;
        }

        public void setPhoneList(List<RhythmBean> phoneList) {
            this.phoneList = phoneList;
        }
    }

    /**
     * Declared beside RhythmListBean rather than inside it, so all three lists share this one
     * type.
     */
    public static class RhythmBean {
        @SerializedName("rhythmId")
        public Integer id;

        @SerializedName("rhythmIcon")
        public String icon;

        @SerializedName("rhythmName")
        public String name;

        @SerializedName("rhythmOrder")
        public String order;

        /**
         * Sub-entries nested under this bean; Gson reads each one with the RhythmQo fields below.
         */
        @SerializedName("rhythmModelQos")
        public List<RhythmQo> qoList;



        /**
         * A boxed Integer, so a missing rhythmType stays null. Compare values with equals, because
         * == is unreliable outside the small-integer cache of -128 to 127.
         */
        @SerializedName("rhythmType")
        public Integer type;

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public List<RhythmQo> getQoList() {
            return qoList;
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

        public void setQoList(List<RhythmQo> qoList) {
            this.qoList = qoList;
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
         * Has the same keys as RhythmBean except the icon and the nested list, so a sub-entry
         * cannot hold further sub-entries.
         */
        public static class RhythmQo {
            @SerializedName("rhythmId")
            public Integer id;

            @SerializedName("rhythmName")
            public String name;

            @SerializedName("rhythmOrder")
            public String order;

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
