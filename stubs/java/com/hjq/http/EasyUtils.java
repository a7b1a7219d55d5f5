// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** JSON text helpers used for logging. */
public final class EasyUtils {

    private EasyUtils() {
    }

    /** Indented JSON; text that is not JSON comes back unchanged, null as "". */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject() || element.isJsonArray()) {
                return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create().toJson(element);
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        return json;
    }

    /** Undoes the "\/" escaping that org.json writes for "/". */
    public static String unescapeJson(String json) {
        return json == null ? "" : json.replace("\\/", "/");
    }
}
