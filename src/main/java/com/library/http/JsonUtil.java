/*
 * Shares one Gson instance, which is thread-safe, for converting objects to and from JSON outside
 * Retrofit.
 */
package com.library.http;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
