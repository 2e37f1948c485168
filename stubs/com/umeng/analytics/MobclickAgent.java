// Stand-in for Umeng's MobclickAgent (analytics service, not served here): sends nothing, logs each
// call under the tag "StandIn" so a run can see them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void setDebugMode(boolean debug) {
        Log.i("StandIn", "MobclickAgent.setDebugMode(" + debug + ")");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("StandIn", "MobclickAgent.onEvent(" + eventId + ")");
    }
}
