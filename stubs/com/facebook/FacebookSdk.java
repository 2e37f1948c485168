// Stands in for the Facebook share SDK (com.facebook:facebook-share), which is not on this build's
// class path: only the SDK start-up that the time tree's share calls.
package com.facebook;

import android.content.Context;

/** Start-up of the share SDK: remembers that it was started, with which application context. */
public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Before sdkInitialize this stub returns null, while the SDK throws
     * FacebookSdkNotInitializedException.
     */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
