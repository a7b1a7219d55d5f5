/*
 * Lets greenDAO store a List<ModelItem> as one JSON text column. It writes with Gson and reads
 * back through a TypeToken that keeps the element type.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ConvertModelItem implements PropertyConverter<List<ModelItem>, String> {
    private final Gson mGson = new Gson();

    @Override
    public String convertToDatabaseValue(List<ModelItem> entityProperty) {
        return mGson.toJson(entityProperty);
    }

    @Override
    public List<ModelItem> convertToEntityProperty(String databaseValue) {
        // A null column maps straight to a null list without calling Gson.
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass captures List<ModelItem>, so Gson builds ModelItem
            // elements instead of generic maps.
            Type type = new TypeToken<List<ModelItem>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, type);
        }
    }
}
