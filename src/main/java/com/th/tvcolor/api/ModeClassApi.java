/*
 * Request for model/multi/app/getModelClass with a JSON body. ModeClassBean is the Gson shape of
 * one class entry, with its modelClass-prefixed keys mapped to id, name, time and fireworks.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * description:新开发模式标签接口
 */
public class ModeClassApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "model/multi/app/getModelClass";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * The id and fireworks fields are primitive ints, so a missing key reads as 0 and cannot be
     * told apart from a real 0.
     */
    public static class ModeClassBean {
        @SerializedName("modelClassId")
        public int id;

        @SerializedName("modelClassName")
        public String name;

        /**
         * time is kept as the raw string from the server, with no date parsing.
         */
        @SerializedName("modelClassTime")
        public String time;

        @SerializedName("modelClassFireworks")
        public int fireworks;

        public int getFireworks() {
            return fireworks;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public void setFireworks(int fireworks) {
            this.fireworks = fireworks;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
