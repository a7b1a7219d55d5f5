// Stand-in for GsonFactory (com.hjq.gson.factory), which no registry serves: the one shared Gson
// instance the request handler parses responses with.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().create();
                }
            }
        }
        return sGson;
    }
}
