/*
 * Lets the database keep a list of integer lists as one JSON text column and restore it on load.
 * null passes through unchanged in both directions.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChildRectDataListConvert implements PropertyConverter<List<List<Integer>>, String> {

    private final Gson mGson = new Gson();

    /**
     * 将实体属性转换为数据库列值
     */
    @Override
    public String convertToDatabaseValue(List<List<Integer>> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return mGson.toJson(entityProperty);
    }

    /**
     * 将数据库列值转换为实体属性
     */
    @Override
    public List<List<Integer>> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the nested generic type; for example, the text [[1,2],[3]] becomes
        // two inner lists holding 1, 2 and 3 as Integers.
        Type type = new TypeToken<List<List<Integer>>>() {
        }.getType();
        return mGson.fromJson(databaseValue, type);
    }

}
