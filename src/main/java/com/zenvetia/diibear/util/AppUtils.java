/*
 * Reads the app's label and versionName for its own package from the PackageManager.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's name and version as the package manager reports them.
 */
public class AppUtils {

    /**
     * loadLabel falls back to the package name when the app has no label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string instead of an exception if the package lookup fails.
            return "";
        }
    }
}
