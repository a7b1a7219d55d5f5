/*
 * Keeps a growing JSON array of code/reason/time records in SharedPrefs under recordCodeKey;
 * appendRecord reads the array, adds one object and writes it all back, while printRecords only
 * reads it.
 */
package com.th.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WebSocketRecordUtil {

    public static String recordCodeKey = "RecordCode-1";

    public static void printRecords() {

        String json = SharedPrefs.getStringValue(recordCodeKey);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        // Gson returns null when nothing is stored yet, which is replaced with an empty list so
        // the loop runs zero times.
        List<JsonObject> historyDataList = gson.fromJson(json, type);
        if (historyDataList == null) {
            historyDataList = new ArrayList<>();
        }

        for (JsonObject item : historyDataList) {
            new StringBuilder().append("recodeWebSocket1006: ").append(item.toString());
        }
    }

    public static void appendRecord(int code, String reason) {

        String json = SharedPrefs.getStringValue(recordCodeKey);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        List<JsonObject> historyDataList = gson.fromJson(json, type);
        if (historyDataList == null) {
            historyDataList = new ArrayList<>();
        }

        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("reason", reason);
        item.addProperty("time", DateUtils.getNowTimeMinute());

        // 添加新记录到列表
        historyDataList.add(item);

        // 将列表保存到本地
        json = gson.toJson(historyDataList);
        // The whole array is rewritten on each call and no entry is removed, so it grows by one
        // record per call.
        SharedPrefs.setStringValue(recordCodeKey, json);

        new StringBuilder().append("recodeWebSocket1006: ").append(json);
    }
}
