// Stand-in for JPush's JPushInterface (push service, not served here): keeps what the app sets
// (debug mode, notification builders, alias) and logs each call under the tag "StandIn".
// No push server is reached; messages reach the app only through JPushMessageReceiver's intents.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    /** Intent actions and extras JPushMessageReceiver hands on to the app's callbacks. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static final Map<Integer, CustomPushNotificationBuilder> BUILDERS = new HashMap<>();
    public static boolean debugMode;
    public static String alias;

    private static void log(String call) {
        Log.i("StandIn", "JPushInterface." + call);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        log("setDebugMode(" + debug + ")");
    }

    /**
     * Only logs in this stub, whereas JPush's init starts its push service.
     */
    public static void init(Context context) {
        log("init");
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
        log("setPushNotificationBuilder(" + id + ")");
    }

    /** No push server registers this device, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        log("getRegistrationID");
        return "";
    }

    /**
     * Only logs here, whereas JPush uses these calls for its usage statistics.
     */
    public static void onResume(Context context) {
        log("onResume(" + context.getClass().getSimpleName() + ")");
    }

    public static void onPause(Context context) {
        log("onPause(" + context.getClass().getSimpleName() + ")");
    }

    /** Keeps the alias and answers the callback with success (0) on the main thread. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        // JPush sends the alias and tags to its server and can answer with an error code; here
        // nothing is checked, so even a null alias gets 0.
        alias = newAlias;
        log("setAliasAndTags(" + newAlias + ", " + tags + ")");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, tags);
                }
            });
        }
    }
}
