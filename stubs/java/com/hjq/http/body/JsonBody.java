// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.body;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.gson.factory.GsonFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A JSON request body from a map (keys in the map's order; an org.json JSONArray or JSONObject value goes in as the
 * JSON it holds, any other value as Gson writes it) or a JSONObject.
 */
public final class JsonBody extends RequestBody {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String mJson;
    private final byte[] mBytes;

    public JsonBody(Map<?, ?> map) {
        this(toJson(map));
    }

    private static String toJson(Map<?, ?> map) {
        Gson gson = GsonFactory.getSingletonGson();
        JsonObject json = new JsonObject();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object v = e.getValue();
            json.add(String.valueOf(e.getKey()), v instanceof JSONArray || v instanceof JSONObject ? JsonParser.parseString(v.toString()) : gson.toJsonTree(v));
        }
        return gson.toJson(json);
    }

    public JsonBody(JSONObject jsonObject) {
        mJson = jsonObject.toString();
        mBytes = mJson.getBytes(StandardCharsets.UTF_8);
    }

    public JsonBody(String json) {
        mJson = json;
        mBytes = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mBytes);
    }

    @Override
    public String toString() {
        return mJson;
    }
}
