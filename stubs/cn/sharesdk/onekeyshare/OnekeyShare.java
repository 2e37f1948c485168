// Stand-in for ShareSDK's OnekeyShare (share dialog of a share service, not served here): keeps what
// the app sets; show() records it in Platform.SHARED and logs it under the tag "StandIn", showing no
// dialog since no share app is installed.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private boolean silent;

    /**
     * Does nothing here; OnekeyShare then authorizes through a web page instead of an installed
     * client.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void show(Context context) {
        String entry = "OnekeyShare silent=" + silent + " " + params;
        Platform.SHARED.add(entry);
        Log.i("StandIn", entry);
    }
}
