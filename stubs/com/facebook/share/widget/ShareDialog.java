// Stand-in for the Facebook SDK's ShareDialog (share service, not on this build's class path): no
// Facebook app is installed, so show() shows nothing; it logs the share under the tag "StandIn".
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareMediaContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC }

    public ShareDialog(Activity activity) {
    }

    public void show(ShareMediaContent content, Mode mode) {
        Log.i("StandIn", "ShareDialog.show(" + content.media.size() + " photos, " + mode + ")");
    }
}
