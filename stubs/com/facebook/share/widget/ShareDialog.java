// Stands in for the Facebook share SDK (com.facebook:facebook-share), which is not on this build's
// class path. No Facebook app or account is reached: show() records what would be shared, so a run
// can read it back with lastShown().
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareMediaContent;

/** The share sheet: show() keeps the content and mode it was asked to share. */
public class ShareDialog {

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private static ShareMediaContent lastContent;
    private static Mode lastMode;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareMediaContent content, Mode mode) {
        synchronized (ShareDialog.class) {
            lastContent = content;
            lastMode = mode;
        }
    }

    /** The content of the last show(), or null. */
    public static synchronized ShareMediaContent lastShown() {
        return lastContent;
    }

    public static synchronized Mode lastMode() {
        return lastMode;
    }
}
