/*
 * A lazily created singleton whose four callbacks all funnel into one log method. Each callback
 * labels the operation and adds the tags or alias the result carries; that detail is written only
 * on success. The Context parameters are not used.
 */
package com.zenvetia.diibear.module.message.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's tag, alias and mobile-number operations that
 * PushMessageReceiver hands on, and logs each one with its sequence and error code (0 is success).
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * synchronized so that two threads calling at once cannot build two instances.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage, "tags:" + jPushMessage.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage, "tags:" + jPushMessage.getTags());
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage, "alias:" + jPushMessage.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage, "");
    }

    private void log(String operation, JPushMessage jPushMessage, String detail) {
        // An error code of 0 logs at info level with the detail; any other code logs at error
        // level with the code and drops the detail.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, operation + " success, sequence:" + jPushMessage.getSequence() + " " + detail);
        } else {
            Log.e(TAG, operation + " failed, sequence:" + jPushMessage.getSequence() + " errorCode:" + jPushMessage.getErrorCode());
        }
    }
}
