/*
 * Draws a circular recording-progress control whose ring fills clockwise from the top as
 * currentTime approaches maxTime. A Handler adds 100 ms per tick, reposts until the cap is
 * reached, notifies the listener and redraws. When playAnim is false, onDraw shows the initial
 * bitmap with a plain ring. Otherwise it shows the center bitmap, a gray track, the progress arc
 * and a dot at the arc's end. All sizes derive from the center bitmap's height, and onMeasure
 * makes the view a fixed square.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.diibear.china.R;

public class ProgressAudioView extends View {

    private long maxTime = 60000;
    private long currentTime = 0;
    private boolean playAnim = false;

    public interface OnTimeChangeListener {
        void onTimeChange(long time);
    }

    private OnTimeChangeListener onTimeChangeListener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The message's what field is the increment; start and each repost use 100.
            currentTime += message.what;
            // Once the cap is hit, no further tick is queued, so the count stops at maxTime.
            if (currentTime >= maxTime) {
                currentTime = maxTime;
            } else {
                sendEmptyMessageDelayed(100, 100);
            }
            // The listener only hears multiples of 100; a value set through setCurrentTime that is
            // off this grid skips the notifications.
            if (currentTime % 100 == 0) {
                if (onTimeChangeListener != null) {
                    onTimeChangeListener.onTimeChange(currentTime);
                }
            }
            invalidate();
        }
    };
    private final Paint paint = new Paint(5);
    private final int colorForeground = getResources().getColor(R.color.title_bg_color);
    private final int colorBackground = getResources().getColor(R.color.gray);
    private final int radius;
    private final int strokeWidth;
    private final Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_photo_edit_record);
    private final Bitmap initBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_record_init);
    private final int bitmapWidth = centerBitmap.getWidth();
    private final int bitmapHeight = centerBitmap.getHeight();

    public ProgressAudioView(Context context) {
        this(context, null);
    }

    public ProgressAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For a bitmap height of 120 this gives radius 60 + 20 = 80 and a stroke width of 4.
        radius = bitmapHeight / 2 + bitmapHeight / 6;
        strokeWidth = radius / 20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!playAnim) {
            canvas.drawBitmap(initBitmap, (getWidth() - bitmapWidth) / 2, (getHeight() - bitmapHeight) / 2, paint);
            drawDefaultRing(canvas);
        } else {
            canvas.drawBitmap(centerBitmap, (getWidth() - bitmapWidth) / 2, (getHeight() - bitmapHeight) / 2, paint);
            drawRing(canvas);
        }
    }

    /**
     * Shown while idle: a full ring in the foreground color, with no progress.
     */
    private void drawDefaultRing(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colorForeground);
        // Both center coordinates use the height, which works because onMeasure makes the view
        // square.
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, radius, paint);
    }

    private void drawRing(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colorBackground);
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, radius, paint);

        paint.setColor(colorForeground);
        // Insetting by 2 * strokeWidth matches the ring: for width 176 and stroke 4 the rect spans
        // 8 to 168, radius 80 around center 88.
        RectF rectF = new RectF((float) 2 * strokeWidth, (float) 2 * strokeWidth, getWidth() - (float) 2 * strokeWidth, getHeight() - (float) 2 * strokeWidth);
        // At 30000 of 60000 ms the ratio is 0.5, giving a 180 degree sweep from the top.
        float ratio = (float) currentTime * 1.0f / maxTime;
        float sweepAngle = ratio * 360;
        canvas.drawArc(rectF, -90, sweepAngle, false, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // The dot is drawn at the top of the ring (y = 2 * strokeWidth). Rotating the canvas by
        // the sweep about the center carries it to the arc's end.
        canvas.rotate(sweepAngle, getWidth() / 2, getHeight() / 2);
        canvas.drawCircle(getWidth() / 2, 2 * (float) strokeWidth, (float) 2 * strokeWidth, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints. For height 120 and stroke 4 the side is 120 + 40 + 16
        // = 176, so the ring and dot fit inside.
        int width = (int)(bitmapHeight + bitmapHeight / 6 * 2 + 4 * (float) strokeWidth);
        setMeasuredDimension(width, width);
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    /**
     * Does not clear currentTime, so a start after stop resumes from the stored value.
     */
    public void start() {
        handler.sendEmptyMessage(100);
        playAnim = true;
    }

    /**
     * Does not redraw; reset adds the invalidate.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playAnim = false;
    }

    public void reset() {
        stop();
        currentTime = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public boolean isPlayAnim() {
        return playAnim;
    }

    /**
     * Changes what the next draw shows, but triggers no redraw by itself.
     */
    public void setPlayAnim(boolean playAnim) {
        this.playAnim = playAnim;
    }

    public OnTimeChangeListener getOnTimeChangeListener() {
        return onTimeChangeListener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }
}
