/*
 * Chart drawn wholly in onDraw from the current size: five concentric hexagons, six spokes with
 * titles just beyond the outer ring, and a filled polygon whose corners lie along the spokes at
 * distances scaled from the values. Titles and data are read at draw time, so lists changed in
 * place show on the next redraw.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart of six axes: a hexagonal web of five rings, a title at the end of each axis, and the
 * values (0 to 100 each) drawn as a filled polygon. The data list starts with six zeros and can be
 * changed in place through getData before setData redraws it.
 */
public class RadarView extends View {

    /**
     * Number of axes; the web, spokes and value polygon all divide the circle by it, 60 degrees
     * per axis.
     */
    private static final int COUNT = 6;
    private static final double MAX_VALUE = 100.0;

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> titles = new ArrayList<>();
    /**
     * getData returns this same list, so changing its entries changes what the next draw shows.
     */
    private List<Double> data = new ArrayList<>();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < COUNT; i++) {
            titles.add("");
            data.add(0.0);
        }
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.LTGRAY);
        valuePaint.setColor(Color.parseColor("#8034A853"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setTitles(ArrayList<String> titles) {
        // The list is kept as given; titles past the sixth are never drawn, and a shorter list
        // leaves the later axes without titles.
        this.titles = titles;
        invalidate();
    }

    public List<Double> getData() {
        return data;
    }

    public void setData(List<Double> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The web uses 70% of half the shorter side, leaving room for titles at 1.2 times the
        // radius; a 400 by 300 view gives radius 105 and titles at 126.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        double angle = 2 * Math.PI / COUNT;
        Path path = new Path();
        for (int ring = 1; ring <= 5; ring++) {
            float r = radius * ring / 5f;
            path.reset();
            for (int i = 0; i < COUNT; i++) {
                // Axis 0 points straight up (sin 0 is 0, and y subtracts cos), and the later axes
                // follow clockwise on screen.
                float x = (float) (cx + r * Math.sin(angle * i));
                float y = (float) (cy - r * Math.cos(angle * i));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        path.reset();
        for (int i = 0; i < COUNT; i++) {
            float ex = (float) (cx + radius * Math.sin(angle * i));
            float ey = (float) (cy - radius * Math.cos(angle * i));
            canvas.drawLine(cx, cy, ex, ey, webPaint);
            if (i < titles.size()) {
                float tx = (float) (cx + radius * 1.2f * Math.sin(angle * i));
                float ty = (float) (cy - radius * 1.2f * Math.cos(angle * i));
                canvas.drawText(titles.get(i), tx, ty, textPaint);
            }
            // Each value is clamped to 0..100, so 150 draws at the outer ring and -5 at the
            // centre; an axis with no data counts as 0.
            double value = i < data.size() ? Math.max(0, Math.min(MAX_VALUE, data.get(i))) : 0;
            float r = (float) (radius * value / MAX_VALUE);
            float x = (float) (cx + r * Math.sin(angle * i));
            float y = (float) (cy - r * Math.cos(angle * i));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, valuePaint);
    }
}
