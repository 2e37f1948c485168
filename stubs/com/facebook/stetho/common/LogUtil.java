// Stand-in for Stetho's LogUtil (debug bridge, not served here): writes to the Android log.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    public static void d(String message) {
        Log.d("stetho", message);
    }
}
