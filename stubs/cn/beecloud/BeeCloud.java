// Stand-in for BeeCloud's BeeCloud (payment service, not served here): keeps the app id; logs the
// call under the tag "StandIn". The secret is not kept.
package cn.beecloud;

import android.util.Log;

public class BeeCloud {
    public static String appId;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        Log.i("StandIn", "BeeCloud.setAppIdAndSecret(" + id + ")");
    }
}
