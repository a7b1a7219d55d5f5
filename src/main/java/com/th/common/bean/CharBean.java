/*
 * Models a code paired with a list of points, each with x, y and a select flag, mapped to and from
 * JSON keys of the same names through Gson's SerializedName. CharDataConvert lets the database
 * keep the point list as one JSON text column and rebuild it on load.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CharBean {
    @SerializedName("charData")
    private List<CharData> charData;
    @SerializedName("charCode")
    private int charCode;

    public CharBean(int charCode, List<CharData> charData) {
        this.charCode = charCode;
        this.charData = charData;
    }

    public CharBean() {
    }

    public int getCharCode() {
        return charCode;
    }

    public List<CharData> getCharData() {
        return charData;
    }

    public void setCharCode(int charCode) {
        this.charCode = charCode;
    }

    public void setCharData(List<CharData> charData) {
        this.charData = charData;
    }

    /**
     * One point of the list; Gson fills x, y and select through reflection, which is why the class
     * has no constructor beyond the implicit one.
     */
    public static class CharData {

        @SerializedName("x")
        private int x;
        @SerializedName("y")
        private int y;
        @SerializedName("select")
        private boolean select;


        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    public static class CharDataConvert implements PropertyConverter<List<CharData>, String> {
        private final Gson mGson = new Gson();

        /**
         * 将实体属性转换为数据库列值
         */
        @Override
        public String convertToDatabaseValue(List<CharData> entityProperty) {
            // With no null check, a null list is written as the JSON text null, and that text
            // reads back as null.
            return mGson.toJson(entityProperty);
        }

        /**
         * 将数据库列值转换为实体属性
         */
        @Override
        public List<CharData> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime; without
            // it Gson would build map objects instead of CharData elements.
            Type type = new TypeToken<List<CharData>>() {
            }.getType();
            return mGson.fromJson(databaseValue, type);
        }

    }

}
