/*
 * Lets the database keep a list of GridPathView.ChildRectF values as one JSON text column, with
 * Gson mapping each element's fields by reflection in both directions.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.common.widget.GridPathView;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChildRectConvert implements PropertyConverter<List<GridPathView.ChildRectF>, String> {

    private final Gson mGson = new Gson();

    /**
     * 将实体属性转换为数据库列值
     */
    @Override
    public String convertToDatabaseValue(List<GridPathView.ChildRectF> entityProperty) {
        // There is no null check here: Gson writes a null list as the text null, and that text
        // reads back as null.
        return mGson.toJson(entityProperty);
    }

    /**
     * 将数据库列值转换为实体属性
     */
    @Override
    public List<GridPathView.ChildRectF> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type, so the elements come back as ChildRectF objects
        // rather than generic maps.
        Type type = new TypeToken<List<GridPathView.ChildRectF>>() {
        }.getType();
        return mGson.fromJson(databaseValue, type);
    }

}
