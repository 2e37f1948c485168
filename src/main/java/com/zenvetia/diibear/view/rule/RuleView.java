/*
 * Draws the ruler by shifting all graduations so that the one for currentValue sits under the
 * centre pointer. A drag changes currentValue by the dragged distance, converted through spacing
 * and perValue. Release snaps the value to the graduation grid through setCurrentValue.
 * notifyValue is the single place where values reach the listener, rounded to accuracy. setValue
 * reconfigures the scale and keeps the current value inside the new range without reporting it.
 */
package com.zenvetia.diibear.view.rule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler for picking a value: graduations perValue apart from minValue to maxValue,
 * every perCount-th one long and labelled, and a fixed pointer in the middle. Dragging the ruler
 * changes the value under the pointer; on release it settles on the nearest graduation. Each new
 * value is reported, rounded to a multiple of the accuracy given.
 */
public class RuleView extends View {

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    /**
     * Until setValue is called, the defaults give 0 to 100 in steps of 1, labelled every 10.
     */
    private float minValue = 0;
    private float maxValue = 100;
    private float perValue = 1;
    private float accuracy = 0.1f;
    private int perCount = 10;
    /**
     * Distance between graduations in pixels, converted from dp.
     */
    private float spacing;
    /**
     * Not rounded to graduations while dragging; only the reported values are rounded.
     */
    private float currentValue;
    private OnValueChangedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * X of the previous touch event, so each move adds only the distance dragged since the last
     * event.
     */
    private float lastX;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(10);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        pointerPaint.setColor(Color.parseColor("#4CAF50"));
        pointerPaint.setStrokeWidth(dp(2));
    }

    /**
     * @param minValue    the first graduation
     * @param maxValue    the last graduation
     * @param perValue    the value between two graduations
     * @param accuracy    reported values are rounded to a multiple of this
     * @param perCount    every perCount-th graduation is long and labelled
     * @param spacingDp   the distance between two graduations, in dp
     */
    public void setValue(float minValue, float maxValue, float perValue, float accuracy, int perCount, float spacingDp) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.accuracy = accuracy;
        // A perCount below 1 is raised to 1, which labels every graduation and keeps the modulo in
        // onDraw from dividing by zero.
        this.perCount = Math.max(1, perCount);
        this.spacing = dp(spacingDp);
        // The old value is clamped into the new range, and the listener is not told.
        currentValue = Math.max(minValue, Math.min(maxValue, currentValue));
        invalidate();
    }

    /**
     * Moves the pointer to a value, kept within the range, and reports it.
     */
    public void setCurrentValue(float value) {
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
        // Reports even when the value has not changed, e.g. on a release exactly on a graduation.
        notifyValue();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private void notifyValue() {
        if (listener != null) {
            // With accuracy 0.1, 3.46 gives round(34.6) = 35, times 0.1 = 3.5. An accuracy of 0 or
            // less reports the raw value.
            float rounded = accuracy > 0 ? Math.round(currentValue / accuracy) * accuracy : currentValue;
            // Rounding through a decimal string drops float noise such as 0.70000005.
            listener.onValueChanged(Float.parseFloat(String.format(java.util.Locale.US, "%.4f", rounded)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler left shows larger values under the pointer.
                float value = currentValue + (lastX - event.getX()) / spacing * perValue;
                // With spacing 30 px and perValue 1, dragging 60 px to the left adds 60 / 30 * 1 =
                // 2.
                lastX = event.getX();
                // Clamped so the ruler stops at its ends; a value outside the range is never
                // reported.
                float clamped = Math.max(minValue, Math.min(maxValue, value));
                // At an end, further dragging gives the same value, so nothing is redrawn or
                // reported.
                if (clamped != currentValue) {
                    currentValue = clamped;
                    invalidate();
                    notifyValue();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest graduation counted from minValue: with minValue 0, perValue
                // 0.5 and a current value of 3.3, round(6.6) = 7 gives 3.5.
                float snapped = minValue + Math.round((currentValue - minValue) / perValue) * perValue;
                setCurrentValue(snapped);
                return true;
            default:
                // Other actions are reported as handled as well.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // count is the index of the last graduation: 0 to 100 in steps of 1 gives 101 lines, with
        // i running from 0 to 100.
        int count = Math.round((maxValue - minValue) / perValue);
        // Pixels from graduation 0 to the current value. With currentValue 25, perValue 1 and
        // spacing 30, offset is 750, so graduation 25 lands at centerX.
        float offset = (currentValue - minValue) / perValue * spacing;
        for (int i = 0; i <= count; i++) {
            float x = centerX - offset + i * spacing;
            // Graduations more than one spacing beyond either edge are skipped, so only the
            // visible part is drawn.
            if (x < -spacing || x > getWidth() + spacing) {
                continue;
            }
            // Long lines reach half the view's height, short ones a quarter.
            boolean big = i % perCount == 0;
            canvas.drawLine(x, 0, x, big ? height / 2f : height / 4f, linePaint);
            if (big) {
                float label = minValue + i * perValue;
                // Whole labels drop the decimal, e.g. 20.0 is drawn as "20", while 2.5 stays
                // "2.5".
                String text = label == (int) label ? String.valueOf((int) label) : String.valueOf(label);
                canvas.drawText(text, x, height * 0.8f, textPaint);
            }
        }
        // Drawn last, so the pointer sits on top of the graduations.
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, pointerPaint);
    }

    /**
     * Converts dp to pixels with the device's display metrics.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
