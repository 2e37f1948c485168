// Stand-in for the Facebook SDK's FacebookSdk (share service; facebook-share is not on this build's
// class path): remembers initialisation and logs it under the tag "StandIn".
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
        Log.i("StandIn", "FacebookSdk.sdkInitialize");
    }
}
