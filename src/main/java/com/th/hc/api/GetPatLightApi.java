/*
 * Names the request for the model/multi/app/getPatLight path and describes the PatLightInfo
 * records read from its JSON reply. Gson fills each annotated field from its patLight-prefixed
 * key, and builds PatLightDiyColor entries from the patLightDiyColorList array. The selected flag
 * carries no @SerializedName and starts false for each new object.
 */
package com.th.hc.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * 獲取pat智能燈列表
 */
public class GetPatLightApi implements IRequestApi,IRequestType {
    @Override
    @NonNull
    public String getApi() {
        return "model/multi/app/getPatLight";
    }

    @Override
    @NonNull
    public BodyType getBodyType(){return BodyType.JSON;}

    public static class PatLightInfo {

        /**
         * Setters for index, mode, smallClass, speed, title and warmWhite sit here above the
         * fields; the remaining setters follow the getters further down.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setSmallClass(String smallClass) {
            this.smallClass = smallClass;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWarmWhite(String warmWhite) {
            this.warmWhite = warmWhite;
        }

        /**
         * patLightBigClass : 分类 字符串
         * patLightClass : 播放模式 int
         * patLightColor : rgb颜色 字符串
         * patLightColorJson : 复合颜色 字符串 可能会空
         * patLightCoolWhite : 冷白 字符串 可能会空
         * patLightDirection : 方向 int
         * patLightDiyClass : 分类 字符串
         * patLightDiyColorList : rgb颜色列表 PatLightDiyColor列表
         * patLightIcon : 图标 字符串
         * patLightIndex : id 几号灯 int
         * patLightMode : 模式 字符串
         * patLightSmallClass : 分类 字符串
         * patLightSpeed : 速度 int
         * patLightTitle : 名称 字符串
         * patLightWarmWhite : 暖光 字符串 可能会空
         * selected : 是否选中
         */

        @SerializedName("patLightBigClass")
        public String bigClass;
        /**
         * Play mode as an int; 0 when the key is absent.
         */
        @SerializedName("patLightClass")
        public int lightClass;
        @SerializedName("patLightColor")
        public String color;
        /**
         * Raw text, not parsed here; any JSON inside it must be decoded by the caller.
         */
        @SerializedName("patLightColorJson")
        public String colorJson;
        @SerializedName("patLightCoolWhite")
        public String coolWhite;
        /**
         * Direction as an int; nothing here checks which values it may take.
         */
        @SerializedName("patLightDirection")
        public int direction;
        @SerializedName("patLightDiyClass")
        public String diyClass;
        /**
         * Gson builds a list of PatLightDiyColor from the array; a missing key leaves this null
         * rather than an empty list, so loops over it need a null check.
         */
        @SerializedName("patLightDiyColorList")
        public List<PatLightDiyColor> diyColorList;
        @SerializedName("patLightIcon")
        public String icon;
        /**
         * Lamp number as an int, while PatLightDiyColor.index is a String; convert one side before
         * comparing them.
         */
        @SerializedName("patLightIndex")
        public int index;
        @SerializedName("patLightMode")
        public String mode;
        @SerializedName("patLightSmallClass")
        public String smallClass;
        /**
         * Speed as an int, 0 when the key is missing.
         */
        @SerializedName("patLightSpeed")
        public int speed;
        @SerializedName("patLightTitle")
        public String title;
        @SerializedName("patLightWarmWhite")
        public String warmWhite;
        public boolean selected = false;
        public String getBigClass() {
            return bigClass;
        }

        public int getLightClass() {
            return lightClass;
        }

        public String getColor() {
            return color;
        }

        public String getColorJson() {
            return colorJson;
        }

        public String getCoolWhite() {
            return coolWhite;
        }

        public int getDirection() {
            return direction;
        }

        public String getDiyClass() {
            return diyClass;
        }

        public List<PatLightDiyColor> getDiyColorList() {
            return diyColorList;
        }

        public String getIcon() {
            return icon;
        }

        public int getIndex() {
            return index;
        }

        public String getMode() {
            return mode;
        }

        public String getSmallClass() {
            return smallClass;
        }

        public int getSpeed() {
            return speed;
        }

        public String getTitle() {
            return title;
        }

        public String getWarmWhite() {
            return warmWhite;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only the local flag; nothing in this class sends it to the server.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setBigClass(String bigClass) {
            this.bigClass = bigClass;
        }

        public void setLightClass(int lightClass) {
            this.lightClass = lightClass;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorJson(String colorJson) {
            this.colorJson = colorJson;
        }

        public void setCoolWhite(String coolWhite) {
            this.coolWhite = coolWhite;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setDiyClass(String diyClass) {
            this.diyClass = diyClass;
        }

        public void setDiyColorList(List<PatLightDiyColor> diyColorList) {
            this.diyColorList = diyColorList;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Plain pair with no validation: index stays null and radix stays 0 when their keys are
         * missing.
         */
        public static class PatLightDiyColor {
            /**
             * patLightDiyIndex : 第几个灯 字符串
             * patLightDiyRadix : 几号色 int
             */

            @SerializedName("patLightDiyIndex")
            public String index;
            @SerializedName("patLightDiyRadix")
            public int radix;

            public String getIndex() {
                return index;
            }

            public int getRadix() {
                return radix;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public void setRadix(int radix) {
                this.radix = radix;
            }
        }
    }

}
