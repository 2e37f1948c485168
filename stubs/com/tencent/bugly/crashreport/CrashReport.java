// Stand-in for Bugly's CrashReport (crash-report service). The served Bugly 4.0.4 loads under
// Robolectric but reaches its servers (h.trace.qq.com, android.bugly.qq.com) on start and on each
// crash, so this plain stand-in replaces it: it keeps the app id and the reported exceptions
// (POSTED) and logs them under the tag "StandIn"; it sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReport {
    public static final List<Throwable> POSTED = Collections.synchronizedList(new ArrayList<Throwable>());
    public static String appId;

    /**
     * Installs no handler for uncaught crashes, unlike Bugly; only postCatchedException records.
     */
    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy strategy) {
        appId = id;
        Log.i("StandIn", "CrashReport.initCrashReport(" + id + ", version " + strategy.appVersion + ")");
    }

    public static void postCatchedException(Throwable e) {
        POSTED.add(e);
        Log.i("StandIn", "CrashReport.postCatchedException(" + e + ")");
    }

    public static class UserStrategy {
        String appVersion;
        /**
         * The ANR and user-info flags are stored but have no effect here.
         */
        boolean anrCrashMonitor;
        boolean userInfo;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppVersion(String version) {
            appVersion = version;
            return this;
        }

        public UserStrategy setEnableANRCrashMonitor(boolean enable) {
            anrCrashMonitor = enable;
            return this;
        }

        public UserStrategy setEnableUserInfo(boolean enable) {
            userInfo = enable;
            return this;
        }
    }
}
