// Stand-in for the Tencent player's SuperPlayerView (video player, not served here): an empty view
// that plays nothing; it keeps the model it is given and logs each call under the tag "StandIn".
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    private SuperPlayerModel model;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void log(String call) {
        Log.i("StandIn", "SuperPlayerView." + call);
    }

    public void resetPlayer() {
        model = null;
        log("resetPlayer");
    }

    public void startShowPlay() {
        log("startShowPlay");
    }

    public void playWithMode(SuperPlayerModel model) {
        this.model = model;
        log("playWithMode(" + model.videoURL + ")");
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void release() {
        log("release");
    }
}
