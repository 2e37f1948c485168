/*
 * Draws a scanner viewfinder entirely in onDraw. Each pass recomputes a centred square two thirds
 * of the shorter side, paints four dimming bands around it, eight corner bars and a scan line,
 * whose offset is kept in lineOffset between passes. The line moves because onDraw schedules
 * another redraw of the square itself.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Viewfinder drawn over a camera preview for scanning a code: the area outside a centred square
 * is dimmed, the square has corner marks, and a line sweeps down it.
 */
public class ScanCodeView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Distance of the scan line below the square's top, kept in the range 0 to side - 1 across
     * draws.
     */
    private int lineOffset;

    public ScanCodeView(Context context) {
        this(context, null);
    }

    public ScanCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        // Example: a 1080x1920 view gives side 720 and frame (180, 600, 900, 1320).
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // The four bands cover everything outside the frame without overlapping, so the dimming is
        // even: top and bottom span the full width, the sides only the frame's height.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // For side 720 the corner bars are 72 px long and 9 px thick; thick is at least 2 px, so
        // small views still show them.
        int corner = side / 10;
        int thick = Math.max(side / 80, 2);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, cornerPaint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, cornerPaint);
        // A zero side, before the view has a size, would make the modulo below divide by zero, so
        // no line and no redraw are scheduled then.
        if (side > 0) {
            // Each draw moves the line side / 60 px, at least 1, which is 12 px for side 720; the
            // modulo wraps it back to the top.
            lineOffset = (lineOffset + Math.max(side / 60, 1)) % side;
            canvas.drawRect(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset + thick, cornerPaint);
            // Only the frame area is invalidated, about every 20 ms, and the loop goes on as long
            // as the view keeps being drawn.
            postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
