/*
 * Animates a voice-playback icon by cycling three drawable frames every 300 ms through a Handler
 * that reposts its own message. A styled attribute picks the left-facing or right-facing frame set
 * once, at construction. The last frame doubles as the resting image, shown at rest, after
 * stopAnim and on detach. Removing all queued messages is what ends the loop.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;

public class PlayVoiceAnim extends ImageView {
    private final int[] ids;
    private int currentIndex = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Wraps back to the first frame after the last, so frames run 0, 1, 2, 0, 1, and so
            // on.
            if (currentIndex >= ids.length) {
                currentIndex = 0;
            }
            setImageResource(ids[currentIndex]);
            currentIndex++;
            // Reposting here keeps the loop running until stopAnim clears the queue.
            sendEmptyMessageDelayed(0, 300);
        }
    };

    public PlayVoiceAnim(Context context) {
        this(context, null);
    }

    public PlayVoiceAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVoiceAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayVoiceAnimDirect, defStyleAttr, 0);
        // Value 0, also used when the attribute is unset, picks the left frames; any other value
        // picks the right ones.
        int direct = typedArray.getInt(0, 0);
        if (direct == 0) {
            ids = new int[]{R.drawable.ic_voice_play_left_1, R.drawable.ic_voice_play_left_2, R.drawable.ic_voice_play_left_3};
        } else {
            ids = new int[]{R.drawable.ic_voice_play_right_1, R.drawable.ic_voice_play_right_2, R.drawable.ic_voice_play_right_3};
        }
        setImageResource(ids[ids.length - 1]);
    }

    public void startAnim() {
        handler.sendEmptyMessage(0);
    }

    public void stopAnim() {
        setImageResource(ids[ids.length - 1]);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping first keeps the handler from posting frame changes to a detached view.
        stopAnim();
        super.onDetachedFromWindow();
    }
}
