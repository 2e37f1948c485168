/*
 * Adjusts JzvdStd so its control bars never appear: init hides them, and setAllControlsVisiblity
 * overrides their visibility on every state change. Taps reach onClickUiToggle, which switches
 * between playing and paused. onAutoCompletion restarts playback.
 */
package com.zenvetia.diibear.view.customJzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Full-screen player of a paged video list: the video fills the page without the standard control
 * bars, a tap on it pauses or resumes, and a finished clip starts over. posterImageView is the
 * cover shown before playback.
 */
public class JzvdStdTikTok extends JzvdStd {

    public ImageView posterImageView;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The same view as thumbImageView, exposed under another name for callers.
        posterImageView = thumbImageView;
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void onClickUiToggle() {
        // A tap toggles playback instead of showing the control bars.
        if (state == STATE_PLAYING) {
            // Pauses the player, then moves the view into its pause state so the UI and the state
            // agree; taps in any other state are ignored.
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // The top and bottom bars and the bottom progress bar stay hidden whatever the caller
        // passes; the other visibilities pass through.
        super.setAllControlsVisiblity(View.GONE, View.GONE, startBtn, loadingPro, posterImg, View.GONE, retryLayout);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Restarting after the base handles completion makes each clip loop.
        startVideo();
    }
}
