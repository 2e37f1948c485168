// Replaces the viewfinder view of the old embedded zxing scanner (com.google.zxing.client.android.decoding), not served.
package com.google.zxing.client.android.decoding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the preview around a centred square frame and moves a scan line through it.
 */
public final class ViewfinderView extends View {

    private static final long FRAME_DELAY_MS = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewScan() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The square is sized from this view alone, whereas zxing's ViewfinderView draws the
        // camera manager's framing rectangle and the possible result points.
        int side = Math.min(w, h) * 3 / 5;
        if (side <= 0) {
            return;
        }
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        int right = left + side;
        int bottom = top + side;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, w, bottom, paint);
        canvas.drawRect(0, bottom, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, right, bottom, paint);
        lineOffset = (lineOffset + 5) % side;
        canvas.drawLine(left, top + lineOffset, right, top + lineOffset, paint);
        postInvalidateDelayed(FRAME_DELAY_MS, left, top, right, bottom);
    }
}
