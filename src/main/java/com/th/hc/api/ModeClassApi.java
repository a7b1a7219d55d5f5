/*
 * Names the request for the model/multi/app/getModelClass path with a JSON body, and defines
 * ModelClass, which Gson fills with one mode category per JSON object using the
 * modelClass-prefixed keys.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 获取模式分类
 */
public class ModeClassApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/getModelClass";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}

    public static class ModelClass {

        /**
         * modelClassId : 模式分类id
         * modelClassName : 模式分类名称
         */

        @SerializedName("modelClassId")
        public int id;
        @SerializedName("modelClassName")
        public String name;
        /**
         * Time stays a String exactly as sent; nothing here parses it into a date.
         */
        @SerializedName("modelClassTime")
        public String time;
        /**
         * Category flag read as an int; 0 when the key is missing.
         */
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
