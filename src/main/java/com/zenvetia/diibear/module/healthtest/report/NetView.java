/*
 * Draws everything in onDraw from three lists the caller sets: labels, old values and new values,
 * matched by index. The axis count is the length of the longest of the three lists. A shorter
 * label list leaves the missing axes without labels; a shorter value list counts them as zero.
 * Setters only store the list, so refreshUI must be called to redraw. With fewer than three axes,
 * or a view too small for the label margin, nothing is drawn.
 */
package com.zenvetia.diibear.module.healthtest.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart of the sport abilities: one axis per label, a web of rings, the previous test's
 * values as a grey polygon and the current test's values as a green one. Values run from 0 to
 * MAX_VALUE (a score of 100 divided by 5). Each label shows its two lines of text; a label whose
 * current value was not measured is drawn in grey.
 */
public class NetView extends View {
    /**
     * Values are clamped to 0..MAX_VALUE before scaling, so 25 draws like 20 and a negative value
     * sits at the centre.
     */
    private static final float MAX_VALUE = 20f;
    /**
     * Rings are evenly spaced: ring k has radius k/RINGS of the full radius.
     */
    private static final int RINGS = 4;

    private List<NetViewText> netTexts = new ArrayList<>();
    private List<Float> oldDatas = new ArrayList<>();
    private List<Float> newDatas = new ArrayList<>();

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint oldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NetView(Context context) {
        this(context, null);
    }

    public NetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webPaint.setColor(Color.parseColor("#dddddd"));
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(2);
        oldPaint.setColor(Color.argb(110, 153, 153, 153));
        newPaint.setColor(Color.argb(140, 75, 196, 124));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNetText(List<NetViewText> texts) {
        // The caller's list is stored as is, not copied, so later changes to it show on the next
        // draw. Null becomes an empty list.
        this.netTexts = texts != null ? texts : new ArrayList<NetViewText>();
    }

    public void setOldDatas(List<Float> datas) {
        this.oldDatas = datas != null ? datas : new ArrayList<Float>();
    }

    public void setNewDatas(List<Float> datas) {
        this.newDatas = datas != null ? datas : new ArrayList<Float>();
    }

    /**
     * The setters do not invalidate, so call this after setting data.
     */
    public void refreshUI() {
        invalidate();
    }

    private int axisCount() {
        return Math.max(netTexts.size(), Math.max(oldDatas.size(), newDatas.size()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = axisCount();
        // Fewer than three axes cannot form a polygon.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float lineHeight = textPaint.getTextSize() * 1.2f;
        // Leaves room for three text lines left and right and two above and below. For example,
        // text size 36 px gives lineHeight 43.2; in a 600 x 500 view, radius = min(300 - 129.6,
        // 250 - 86.4) = 163.6.
        float radius = Math.min(cx - lineHeight * 3, cy - lineHeight * 2);
        if (radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            // Each ring is the full polygon at a fraction of the radius, for example 40.9, 81.8,
            // 122.7 and 163.6 for the radius above.
            canvas.drawPath(polygon(n, cx, cy, radius * ring / RINGS, null), webPaint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, pointX(i, n, cx, radius), pointY(i, n, cy, radius), webPaint);
        }
        // Old values are drawn first so that the new polygon lies on top.
        canvas.drawPath(polygon(n, cx, cy, radius, oldDatas), oldPaint);
        canvas.drawPath(polygon(n, cx, cy, radius, newDatas), newPaint);
        // Labels follow netTexts only: axes added by longer value lists get none, and null entries
        // are skipped.
        for (int i = 0; i < netTexts.size(); i++) {
            NetViewText text = netTexts.get(i);
            if (text == null) {
                continue;
            }
            // Labels sit beyond the web, 1.5 line heights out horizontally but only 1 line height
            // vertically. The second line is drawn one line height below the first.
            float x = pointX(i, n, cx, radius + lineHeight * 1.5f);
            float y = pointY(i, n, cy, radius + lineHeight);
            // isM_bNoCurr picks the lighter grey; otherwise the label is drawn in dark grey.
            textPaint.setColor(text.isM_bNoCurr() ? Color.parseColor("#999999") : Color.parseColor("#333333"));
            if (text.getM_text1() != null) {
                canvas.drawText(text.getM_text1(), x, y, textPaint);
            }
            if (text.getM_text2() != null) {
                canvas.drawText(text.getM_text2(), x, y + lineHeight, textPaint);
            }
        }
    }

    /** The first axis points straight up; the others follow clockwise. */
    private static double angle(int i, int n) {
        // Screen y grows downward, so increasing angles run clockwise. For example, with 5 axes,
        // axis 1 is at -90 + 72 = -18 degrees, up and to the right.
        return -Math.PI / 2 + 2 * Math.PI * i / n;
    }

    private static float pointX(int i, int n, float cx, float r) {
        return (float) (cx + r * Math.cos(angle(i, n)));
    }

    private static float pointY(int i, int n, float cy, float r) {
        return (float) (cy + r * Math.sin(angle(i, n)));
    }

    /**
     * With null values the path is the regular polygon at the full radius. Otherwise each vertex
     * sits at value/MAX_VALUE of the radius along its axis, and a missing or null value counts as
     * 0; for example, 15 of 20 gives 0.75 of the radius.
     */
    private static Path polygon(int n, float cx, float cy, float radius, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float r = radius;
            if (values != null) {
                float v = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
                r = radius * Math.max(0f, Math.min(v, MAX_VALUE)) / MAX_VALUE;
            }
            if (i == 0) {
                path.moveTo(pointX(i, n, cx, r), pointY(i, n, cy, r));
            } else {
                path.lineTo(pointX(i, n, cx, r), pointY(i, n, cy, r));
            }
        }
        path.close();
        return path;
    }
}
