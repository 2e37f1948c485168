/*
 * Offers logging entry points whose bodies are all empty, so every call does nothing beyond
 * evaluating its arguments.
 */
package com.zenvetia.diibear.util;

import com.google.gson.JsonObject;

/**
 * aim：
 *      Log utils, all output is disabled
 */
public class LogUtils {

    public static void trace(String clzName, String msg) {
    }

    public static void d(String tag, String content) {
    }

    public static void d(String tag, Object... args) {
    }

    public static void d(JsonObject message) {
        // toString still runs before the empty d(String), so a null message throws here.
        d(message.toString());
    }

    public static void d(boolean message) {
        d(message + "");
    }

    public static void d(int message) {
        d(message + "");
    }

    public static void d(String message) {
    }

    public static void out(String out) {
    }

    public static void e(String TAG, String msg) {
    }

}
