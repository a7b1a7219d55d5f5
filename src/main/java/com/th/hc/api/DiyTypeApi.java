/*
 * Names the request for the model/multi/app/getDiyModelNewEdition path and describes the
 * custom-mode items it returns. getApi gives the path and getBodyType makes the HTTP library send
 * the body as JSON; the request class holds no fields of its own. DiyItem and its nested
 * DirectionMap are Gson targets: each public field takes the value of the JSON key named in its
 * @SerializedName, and the getters and setters only read and write those fields.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 自定义模式
 */
public class DiyTypeApi implements IRequestApi,IRequestType {
    /**
     * Path relative to the server address configured for the HTTP library.
     */
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/getDiyModelNewEdition";
    }

    /**
     * JSON rather than form encoding for the request body.
     */
    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}

    /**
     * One custom mode entry. id, number and numberMin are Integer, not int, so a key missing from
     * the JSON leaves them null, and callers that unbox them must check first.
     */
    public static class DiyItem {

        @SerializedName("diyIcon")
        public String icon;
        @SerializedName("diyId")
        public Integer id;
        @SerializedName("diyName")
        public String name;
        /**
         * Nested object read from diyDirectionMap; null when that key is absent or null.
         */
        @SerializedName("diyDirectionMap")
        public DirectionMap directionMap;
        /**
         * Order kept as the text the server sends, with no numeric parsing.
         */
        @SerializedName("diyOrder")
        public String order;
        @SerializedName("diyNumber")
        public Integer number;
        @SerializedName("diyNumberMin")
        public Integer numberMin;

        public DirectionMap getDirectionMap() {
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

        public void setDirectionMap(DirectionMap directionMap) {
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
         * Four direction values, each a String read from its own diy-prefixed key; a key absent
         * from the object leaves that field null.
         */
        public static class DirectionMap {

            @SerializedName("diyExtroversion")
            public String extroversion;
            @SerializedName("diyForward")
            public String forward;
            @SerializedName("diyIntrovert")
            public String introvert;
            @SerializedName("diyReverse")
            public String reverse;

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
