// Stand-in for JPush's CustomPushNotificationBuilder (push service, not served here): holds the
// notification layout and view ids the app gives it, and the drawables it sets.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public final int layout;
    public final int iconViewId;
    public final int titleViewId;
    public final int textViewId;
    public int statusBarDrawable;
    public int layoutIconDrawable;

    /**
     * The context is unused and nothing is built here, whereas JPush's builder lays out its
     * notifications with these ids.
     */
    public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
        this.layout = layout;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }
}
