/*
 * Small static wrapper over one private preferences file. Every getter and setter looks the file
 * up again through App.getInstance(), so App must be created before the first call. The short
 * getters forward to the ones with a default.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvetia.diibear.module.base.App;

/**
 * The app's settings, kept in one SharedPreferences file of the Application context, so callers
 * pass no Context. Getters without a default return "", 0 or false.
 */
public class SharePrefUtils {
    /**
     * Changing this name points every key at a new, empty file.
     */
    private static final String PREF_NAME = "diibear_prefs";

    private static SharedPreferences prefs() {
        // The framework caches the SharedPreferences for a given name, so repeated lookups return
        // the same object.
        return App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background. A read right after
        // a save sees the new value, but nothing here reports a failed write.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        // Reading a key that was stored as another type throws ClassCastException; it does not
        // fall back to the default.
        return prefs().getInt(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
