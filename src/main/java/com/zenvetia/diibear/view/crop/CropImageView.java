/*
 * Stores the image bounds and the frame as two rectangles in view coordinates, with a ratio of 0
 * meaning a free frame. A touch chooses its action once, on ACTION_DOWN: findCorner first, then
 * the frame interior. Later moves feed resize with the finger position, or move with the step
 * since the last event. Both keep the frame inside imageRect, and resize also keeps each side at
 * least minSize. onDraw darkens everything outside the frame and outlines it.
 */
package com.zenvetia.diibear.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame drawn over an image. setRatioCropRect places the largest frame of the given ratio
 * (width / height) that fits the image, centred; a finger inside the frame moves it and a finger
 * on a corner resizes it at the same ratio, both kept within the image. getCropRect gives the
 * frame in view coordinates.
 */
public class CropImageView extends View {

    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private float ratio;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerTouch;
    /**
     * 48dp, twice the corner reach, so at the smallest size the touch zones of adjacent corners
     * just meet.
     */
    private final float minSize;
    /**
     * Index of the grabbed corner for the current gesture, -1 when none.
     */
    private int corner = -1;
    private boolean moving;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        cornerTouch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        minSize = cornerTouch * 2;
    }

    /**
     * Sets the image bounds and makes the frame cover all of them, with no fixed ratio.
     */
    public void setCropRect(RectF rect) {
        imageRect.set(rect);
        cropRect.set(rect);
        ratio = 0;
        invalidate();
    }

    public void setRatioCropRect(RectF rect, float ratio) {
        imageRect.set(rect);
        this.ratio = ratio;
        float width = rect.width();
        float height = rect.height();
        // A ratio of zero or less keeps the whole image as the frame.
        if (ratio > 0) {
            // Example: a 400 x 300 image with ratio 1 is wider than the ratio, so the frame
            // becomes 300 x 300; with ratio 2 the image is narrower, so the frame becomes 400 x
            // 200.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = rect.centerX() - width / 2f;
        float top = rect.centerY() - height / 2f;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /**
     * A copy of the frame, so the caller may change it.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty frame, as before any rectangle is set, draws neither mask nor outline.
        if (cropRect.isEmpty()) {
            return;
        }
        // Four bands: full-width strips above and below the frame, and strips beside it between
        // its top and bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = findCorner(x, y);
                // Corners are tested first, so a touch near a corner resizes even though it is
                // also inside the frame.
                moving = corner < 0 && cropRect.contains(x, y);
                lastX = x;
                lastY = y;
                // Returning false for touches outside both lets the rest of that gesture go
                // elsewhere.
                return corner >= 0 || moving;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    resize(x, y);
                } else if (moving) {
                    move(x - lastX, y - lastY);
                }
                // Updated on every move, so move receives only the step since the previous event.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                corner = -1;
                moving = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * 0 top left, 1 top right, 2 bottom right, 3 bottom left, or -1 when no corner is near.
     */
    private int findCorner(float x, float y) {
        float[][] points = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < points.length; i++) {
            // A square reach around each corner; when more than one corner matches, the lower
            // index wins.
            if (Math.abs(x - points[i][0]) <= cornerTouch && Math.abs(y - points[i][1]) <= cornerTouch) {
                return i;
            }
        }
        return -1;
    }

    private void move(float dx, float dy) {
        // Clamps the step to the room left on each side. With the frame 10 right of the image's
        // left edge, a step of -25 becomes -10 and the frame stops at the edge.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the grabbed corner to the finger while the opposite corner stays put; with a ratio the
     * height follows the width.
     */
    private void resize(float x, float y) {
        float fixedX = (corner == 0 || corner == 3) ? cropRect.right : cropRect.left;
        float fixedY = (corner == 0 || corner == 1) ? cropRect.bottom : cropRect.top;
        // Room from the fixed corner to the image edge on the grabbed side.
        float maxWidth = (corner == 0 || corner == 3) ? fixedX - imageRect.left : imageRect.right - fixedX;
        float maxHeight = (corner == 0 || corner == 1) ? fixedY - imageRect.top : imageRect.bottom - fixedY;
        // Math.max is applied last, so minSize wins even where the room is smaller. abs lets a
        // finger that crosses the fixed corner still size the frame on the grabbed side.
        float width = Math.max(minSize, Math.min(maxWidth, Math.abs(x - fixedX)));
        float height = Math.max(minSize, Math.min(maxHeight, Math.abs(y - fixedY)));
        if (ratio > 0) {
            // Example with ratio 2: width 300 gives height 150; if only 100 fits, the height
            // becomes 100 and the width 200.
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        // The frame is rebuilt from the fixed corner toward the grabbed one.
        float left = (corner == 0 || corner == 3) ? fixedX - width : fixedX;
        float top = (corner == 0 || corner == 1) ? fixedY - height : fixedY;
        cropRect.set(left, top, left + width, top + height);
    }
}
