/*
 * Binds a JPush alias for this device to the current user's id. Callers get the double-checked
 * singleton from getInstance, then call enableNotification or setAlias. Each request is wrapped in
 * an AliasTags and posted to a main-looper Handler, which calls JPushInterface.setAliasAndTags.
 * The callback logs the result and, on code 6002, posts the same alias again a minute later, so
 * retries go on until a different code arrives.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenvetia.diibear.GlobalParams;

import java.util.Set;

public class JPushHelper {
    private final static String TAG = "JIGUANG";
    private final static int MSG_SET_ALIAS = 1;

    /**
     * The field must be volatile so that double-checked locking in getInstance never hands out a
     * partly constructed instance.
     */
    private volatile static JPushHelper pushHelper;

    private Context context;

    public JPushHelper(Context context) {
        this.context = context;
    }

    public static JPushHelper getInstance(Context mctx) {
        if (pushHelper == null) {
            synchronized (JPushHelper.class) {
                if (pushHelper == null) {
                    // The application context is stored so the long-lived singleton does not keep
                    // an Activity alive.
                    pushHelper = new JPushHelper(mctx.getApplicationContext());
                }
            }
        }
        return pushHelper;
    }

    /**
     * Posting through the handler means the SDK call runs on the main thread whichever thread
     * calls this. Only the alias is filled in; no tags are sent.
     */
    public void setAlias(String alias) {
        AliasTags mAliasTags = new AliasTags();
        mAliasTags.SetAlias(alias);
        aliaHandler.sendMessage(aliaHandler.obtainMessage(MSG_SET_ALIAS, mAliasTags));
    }

    public  void enableNotification(boolean enable) {
        String userId;
        // Nothing happens while no user is logged in. Enabling sets the alias to the user id (user
        // 42 gives "42"); disabling sets an empty alias.
        if (GlobalParams.currentUser == null)
            return;
        if (enable)
           userId=String.valueOf(GlobalParams.currentUser.getUserId());
        else
           userId="";
        LogUtils.d("zkf alia:"+userId);
        setAlias(userId);
    }

    /**
     * Result of setting the alias; on timeout (6002) the alias is set again after 60 seconds.
     */
    private TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is success, 6002 schedules a retry, and any other code is only logged.
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success极光推送别名设置成功");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试");
                    AliasTags mAliasTags = new AliasTags();
                    mAliasTags.SetAlias(alias);
                    // The retry reuses the alias reported in the callback and waits 60,000 ms. It
                    // repeats each time the result is 6002 again.
                    aliaHandler.sendMessageDelayed(
                            aliaHandler.obtainMessage(MSG_SET_ALIAS, mAliasTags),
                            1000 * 60);
                    break;
                default:
                    Log.e(TAG, alias + "极光推送设置失败，Failed with errorCode = " + code);
                    break;

            }
        }
    };

    /**
     * The handler is tied to the main looper. It and the callback are instance fields that reach
     * each other through the enclosing helper.
     */
    private Handler aliaHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    try {
                        AliasTags mAliasTags = (AliasTags) msg.obj;
                        String alias = mAliasTags.getAlias();
                        // Tags are passed as null. Any exception here is swallowed, so no callback
                        // and no retry follow.
                        JPushInterface.setAliasAndTags(context,
                                alias, null,
                                tagAliasCallback);
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * This is the message payload; the handler reads only its alias. As an inner class, each
     * instance refers to the enclosing helper.
     */
    public class AliasTags {
        private String alias;
        private Set<String> tags;
        private String username;

        public String getAlias() {
            return alias;
        }

        public void SetAlias(String alias) {
            this.alias = alias;
        }

        public Set<String> getTags() {
            return tags;
        }

        public void setTags(Set<String> tags) {
            this.tags = tags;
        }


        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
