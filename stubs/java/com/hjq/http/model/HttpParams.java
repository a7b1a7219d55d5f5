// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Parameters of one request: the request class's fields, plus what the interceptor adds. */
public final class HttpParams {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
