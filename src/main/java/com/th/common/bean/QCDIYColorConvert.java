/*
 * Stores a list of QCDIYColor in one text column as a JSON array and rebuilds the list on read,
 * using a new Gson on each call and holding no state.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class QCDIYColorConvert implements PropertyConverter<List<QCDIYColor>, String> {
    @Override
    public String convertToDatabaseValue(List<QCDIYColor> entityProperty) {
        // A null list is written as the text "null", and reading that text back gives null.
        return new Gson().toJson(entityProperty);
    }

    @Override
    public List<QCDIYColor> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds QCDIYColor objects rather than
        // generic maps.
        Type type = new TypeToken<List<QCDIYColor>>(){}.getType();
        return new Gson().fromJson(databaseValue, type);
    }
}
