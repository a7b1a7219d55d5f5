/*
 * Lets the database keep a list of GridPathView.ChildRectF lists as one JSON text column, so each
 * inner list keeps its own group of rectangles. null passes through unchanged in both directions.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.common.widget.GridPathView;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChildRectListConvert implements PropertyConverter<List<List<GridPathView.ChildRectF>>, String> {

    private final Gson mGson = new Gson();

    /**
     * 将实体属性转换为数据库列值
     */
    @Override
    public String convertToDatabaseValue(List<List<GridPathView.ChildRectF>> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return mGson.toJson(entityProperty);
    }

    /**
     * 将数据库列值转换为实体属性
     */
    @Override
    public List<List<GridPathView.ChildRectF>> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps both levels of the generic type, so Gson builds ChildRectF objects
        // inside each inner list rather than generic maps.
        Type type = new TypeToken<List<List<GridPathView.ChildRectF>>>() {
        }.getType();
        return mGson.fromJson(databaseValue, type);
    }

}
