/*
 * Defines the request for model/multi/app/getDiyModel, sent with a JSON body, and the Gson types
 * for its reply. DiyType maps the server's diy-prefixed keys to short field names, for example
 * diyName to name. It nests a DiyDirectionMap that holds four strings for the introvert,
 * extroversion, reverse and forward directions. The getters and setters only pass values through.
 */
package com.th.tvcolor.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * description:自定义模式接口
 */
public class DiyTypeApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "model/multi/app/getDiyModel";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Gson fills the public fields by their SerializedName keys. The boxed Integer fields stay
     * null when a key is absent, where an int would read 0.
     */
    public static class DiyType {
        @SerializedName("diyId")
        public Integer id;

        @SerializedName("diyIcon")
        public String icon;

        @SerializedName("diyName")
        public String name;

        /**
         * Kept as a raw string; nothing here parses it.
         */
        @SerializedName("diyOrder")
        public String order;

        /**
         * Both bounds are nullable, and nothing here checks that numberMin is at most number.
         */
        @SerializedName("diyNumberMin")
        public Integer numberMin;

        @SerializedName("diyNumber")
        public Integer number;

        /**
         * Nested object under diyDirectionMap; null if the reply omits it.
         */
        @SerializedName("diyDirectionMap")
        public DiyDirectionMap directionMap;

        public DiyDirectionMap getDirectionMap() {
            return directionMap;
        }

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getNumber() {
            return number;
        }

        public Integer getNumberMin() {
            return numberMin;
        }

        public String getOrder() {
            return order;
        }

        public void setDirectionMap(DiyDirectionMap directionMap) {
            this.directionMap = directionMap;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setNumberMin(Integer numberMin) {
            this.numberMin = numberMin;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        /**
         * Each direction value is an unparsed string, read from diyIntrovert, diyExtroversion,
         * diyReverse or diyForward.
         */
        public static class DiyDirectionMap {
            @SerializedName("diyIntrovert")
            public String introvert;
            @SerializedName("diyExtroversion")
            public String extroversion;
            @SerializedName("diyReverse")
            public String reverse;
            @SerializedName("diyForward")
            public String forward;

            public String getExtroversion() {
                return extroversion;
            }

            public String getForward() {
                return forward;
            }

            public String getIntrovert() {
                return introvert;
            }

            public String getReverse() {
                return reverse;
            }

            public void setExtroversion(String extroversion) {
                this.extroversion = extroversion;
            }

            public void setForward(String forward) {
                this.forward = forward;
            }

            public void setIntrovert(String introvert) {
                this.introvert = introvert;
            }

            public void setReverse(String reverse) {
                this.reverse = reverse;
            }
        }
    }

}
