/*
 * Lets greenDAO keep a List of ModelCurtain in one String column by writing it as Gson JSON and
 * reading it back.
 */
package com.th.common.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ModelCurtainConvert
        implements PropertyConverter <List<ModelCurtain>, String> {
    // 初始化Gson解析工具
    private final Gson mGson = new Gson();

    @Override
    public String convertToDatabaseValue(List<ModelCurtain> list) {
        // 将list集合解析成为String
        return mGson.toJson(list);
    }

    @Override
    public List<ModelCurtain> convertToEntityProperty(String string) {
        // 使用TypeToken获取Type
        Type type = new TypeToken<List<ModelCurtain>>() {
        }.getType();
        return mGson.fromJson(string, type);
    }
}
