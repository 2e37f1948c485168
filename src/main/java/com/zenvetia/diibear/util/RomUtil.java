/*
 * Detects the device maker from Build.MANUFACTURER, for code that must act differently on OPPO
 * devices.
 */
package com.zenvetia.diibear.util;

import android.os.Build;

/**
 * Tells which phone maker's system the app runs on.
 */
public class RomUtil {

    public static boolean isOppo() {
        // The constant comes first and the match ignores case, so "OPPO" matches too.
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
