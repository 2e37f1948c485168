/*
 * Each view keeps a small state machine (normal, preparing, playing, pause). A static current
 * names the one view bound to the shared JCMediaManager. Starting a view releases whichever view
 * was current and resets that view to its thumbnail; the manager's prepared, completion and size
 * callbacks then move the new view on. The surface may be created before or after prepare, so both
 * onClick and surfaceCreated attach it, each only when the other half is ready.
 */
package com.zenvetia.diibear.module.healthtest.jcvideoplayerlib;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A video view: shows the thumbnail, the title and a play button; a tap on the button plays the
 * URL through JCMediaManager on a surface that keeps the video's aspect ratio, a tap on the
 * playing video pauses or resumes it. Only one player plays at a time.
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
        JCMediaManager.Listener {
    /**
     * Only setState changes state, and it also sets which child views are visible.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    private static ImageView.ScaleType thumbScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * The view bound to the shared player, or null. It is static so that a release from any view
     * resets the one that was playing.
     */
    private static JCVideoPlayer current;

    public final ImageView thumbImageView;
    public final ImageView startButton;
    public final TextView titleTextView;
    private final ProgressBar loadingProgressBar;
    private final ResizeSurfaceView surfaceView;
    private String url;
    private int state = STATE_NORMAL;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean surfaceReady;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new ResizeSurfaceView(context, null);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(this);
        // Children added later draw on top: the surface is lowest, then thumbnail, title, play
        // button and progress bar. The surface is centred at wrap size so it can take the video's
        // proportions.
        addView(surfaceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(thumbScaleType);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(STATE_NORMAL);
    }

    /** The scale type of every player's thumbnail made from now on. */
    public static void setThumbImageViewScalType(ImageView.ScaleType scaleType) {
        thumbScaleType = scaleType;
    }

    /** Stops the video that is playing, if any, and puts its player back to the thumbnail. */
    public static void releaseAllVideos() {
        // The manager is released even when no view is current.
        JCMediaManager.intance().releaseMediaPlayer();
        if (current != null) {
            current.setState(STATE_NORMAL);
            current = null;
        }
    }

    public void setUp(String url, String thumb, String title) {
        // Re-setting the playing view stops its old video first, so a new URL is never shown over
        // the old player.
        if (current == this) {
            releaseAllVideos();
        }
        this.url = url;
        titleTextView.setText(title);
        // Without a thumb URL or an initialised ImageLoader, the image view keeps what it showed
        // before.
        if (!TextUtils.isEmpty(thumb) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(thumb, thumbImageView);
        }
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        boolean idle = state == STATE_NORMAL;
        // Normal shows thumbnail, title and play button. Preparing shows the progress bar over the
        // surface. Playing shows the surface alone. Pause shows title and play button over the
        // surface.
        thumbImageView.setVisibility(idle ? VISIBLE : GONE);
        titleTextView.setVisibility(idle || state == STATE_PAUSE ? VISIBLE : GONE);
        startButton.setVisibility(idle || state == STATE_PAUSE ? VISIBLE : GONE);
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        // In normal the surface is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        surfaceView.setVisibility(idle ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        JCMediaManager manager = JCMediaManager.intance();
        // Taps on the play button and on the surface both land here; taps while preparing do
        // nothing.
        if (state == STATE_NORMAL) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Stops and resets any other player before this one claims current.
            releaseAllVideos();
            current = this;
            setState(STATE_PREPARING);
            manager.prepare(getContext(), url, this);
            // If the surface is not created yet, surfaceCreated attaches it later.
            if (surfaceReady) {
                manager.setDisplay(surfaceView.getHolder());
            }
        } else if (state == STATE_PLAYING) {
            manager.mediaPlayer.pause();
            // Pause keeps the title and play button visible, so a second tap resumes.
            setState(STATE_PAUSE);
        } else if (state == STATE_PAUSE) {
            manager.mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onPrepared() {
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        // Reached both at the end of playback and on errors; the view returns to its thumbnail.
        releaseAllVideos();
    }

    @Override
    public void onVideoSizeChanged() {
        // Remeasures the surface now that the manager holds the video's new width and height.
        surfaceView.requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Only the current view attaches its surface; other views just record that theirs is
        // ready.
        if (current == this) {
            JCMediaManager.intance().setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (current == this) {
            // Detaches the display from the player while the surface no longer exists.
            JCMediaManager.intance().setDisplay(null);
        }
    }
}
