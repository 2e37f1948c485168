/*
 * Wraps one shared Gson instance to convert between JSON and Java objects. The Type overloads
 * serve generic targets, such as lists, whose element type a Class cannot carry.
 */
package com.zenvetia.diibear.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * aim：
 *      JSON 转换工具类
 */
public final class JsonUtils {

    private JsonUtils() {
        // no instance
    }

    /**
     * Gson instances are thread-safe, so this single static instance can serve every caller.
     */
    private static final Gson gson = new Gson();

    public static final <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static final <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static final <T> T fromJson(JsonElement jsonElement, Class<T> classOfT) {
        return gson.fromJson(jsonElement, classOfT);
    }

    public static final <T> T fromJson(JsonElement jsonElement, Type typeOfT) {
        return gson.fromJson(jsonElement, typeOfT);
    }

    public static final String toJson(Object src) {
        return gson.toJson(src);
    }

}
