/*
 * Lets greenDAO store a List<CurtainsTextBean> as one JSON text column through a shared Gson
 * instance, and parses it back with a TypeToken for the element type.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CurtainsTextBeanConvert implements PropertyConverter<List<CurtainsTextBean>, String> {
    private final Gson mGson = new Gson();

    @Override
    public String convertToDatabaseValue(List<CurtainsTextBean> entityProperty) {
        return mGson.toJson(entityProperty);
    }

    @Override
    public List<CurtainsTextBean> convertToEntityProperty(String databaseValue) {
        // There is no explicit null check here, unlike ConvertModelItem. Gson returns null for a
        // null string, so a null column still gives a null list.
        Type type = new TypeToken<List<CurtainsTextBean>>() {
        }.getType();
        return mGson.fromJson(databaseValue, type);
    }
}
