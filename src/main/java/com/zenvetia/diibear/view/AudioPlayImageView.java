/*
 * Animated voice icon that steps through three drawables on the main-thread Handler. One Runnable
 * advances the frame and posts itself again every 300 ms until it is removed. Every control method
 * removes it first, so there is never more than one loop. The last frame doubles as the idle
 * image.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;

/**
 * Play icon of an audio clip: start cycles the voice frames every 300 ms, pause holds the frame
 * shown, and stop returns to the idle frame.
 */
public class AudioPlayImageView extends ImageView {

    private final int[] frames = {R.drawable.ic_voice_play_left_1, R.drawable.ic_voice_play_left_2,
            R.drawable.ic_voice_play_left_3};
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index into frames of the image now shown.
     */
    private int index = 0;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Wraps 2 → 0, so the loop runs 0,1,2,0…
            index = (index + 1) % frames.length;
            setImageResource(frames[index]);
            handler.postDelayed(this, 300);
        }
    };

    public AudioPlayImageView(Context context) {
        this(context, null);
    }

    public AudioPlayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts on the last frame, so the first tick after start shows frame 0.
        index = frames.length - 1;
        setImageResource(frames[index]);
    }

    public void start() {
        // Removing first keeps a second start from adding another loop, which would make the
        // frames change twice as fast.
        handler.removeCallbacks(nextFrame);
        // Posted now, not delayed, so the icon reacts at once.
        handler.post(nextFrame);
    }

    public void pause() {
        handler.removeCallbacks(nextFrame);
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
        index = frames.length - 1;
        setImageResource(frames[index]);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window, so no frames are set on a detached view.
        handler.removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }
}
