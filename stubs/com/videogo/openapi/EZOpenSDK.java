// Stand-in for Ezviz's EZOpenSDK (camera-device service, not served here): keeps the access token the
// app sets and plays nothing; calls are logged under the tag "StandIn".
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private volatile String accessToken;

    public static void enableP2P(boolean enable) {
        Log.i("StandIn", "EZOpenSDK.enableP2P(" + enable + ")");
    }

    /**
     * Always true here; the Ezviz call can fail and answer false.
     */
    public static boolean initLib(Application application, String appKey) {
        Log.i("StandIn", "EZOpenSDK.initLib(" + appKey + ")");
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public String getEZAccessToken() {
        return accessToken;
    }
}
