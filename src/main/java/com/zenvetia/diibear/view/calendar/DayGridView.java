/*
 * Draws one calendar page straight onto a canvas from a fixed array of cells and maps taps back to
 * those cells. The owner supplies the cells and the page month at construction, then pushes the
 * selected date and the month's task hints through setSelectedDate and setHints, each of which
 * redraws. onDraw and cellAt share one geometry: seven equal columns and days.length / 7 equal
 * rows over the view's size, so a tap lands on the cell drawn there.
 */
package com.zenvetia.diibear.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/**
 * One page of a calendar: rows of seven days, Sunday first. The selected day is circled, today is
 * drawn in the accent colour, days outside the page's month are greyed, and a day with a task hint
 * gets a dot. A tap reports the day under it.
 */
public class DayGridView extends View {

    public interface OnDayClickListener {
        void onDayClick(int year, int month, int day);
    }

    /**
     * Each cell is {year, month, day} with a 0-based month, read by index both in onDraw and on
     * tap.
     */
    private final int[][] days;
    private final int pageMonth;
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Starts as an empty set with hint year -1, so no cell gets a dot until setHints is called.
     */
    private Set<Integer> hintDays = Collections.emptySet();
    private int hintYear = -1, hintMonth = -1;
    private final int todayYear, todayMonth, todayDay;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector tapDetector;
    private OnDayClickListener onDayClickListener;

    /**
     * @param days      year, month and day of each cell, seven per row
     * @param pageMonth the month the page shows, or -1 when every day counts as in it
     */
    public DayGridView(Context context, int[][] days, int pageMonth) {
        super(context);
        this.days = days;
        this.pageMonth = pageMonth;
        // Today is read once, at construction.
        Calendar today = Calendar.getInstance();
        todayYear = today.get(Calendar.YEAR);
        todayMonth = today.get(Calendar.MONTH);
        todayDay = today.get(Calendar.DAY_OF_MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // cellAt returns -1 outside the grid, and such taps are dropped.
                int index = cellAt(e.getX(), e.getY());
                if (index >= 0 && onDayClickListener != null) {
                    onDayClickListener.onDayClick(days[index][0], days[index][1], days[index][2]);
                }
                return true;
            }
        });
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        invalidate();
    }

    /**
     * Marks the given days of one month with a dot.
     */
    public void setHints(int year, int month, Set<Integer> hintDays) {
        this.hintYear = year;
        this.hintMonth = month;
        // The set is stored by reference, not copied, so later changes the caller makes show at
        // the next draw.
        this.hintDays = hintDays;
        invalidate();
    }

    private int rows() {
        // 42 cells give 6 rows.
        return days.length / 7;
    }

    /**
     * The index of the cell at a point, or -1 outside the grid.
     */
    public int cellAt(float x, float y) {
        // The size checks guard the divisions below, and the range checks keep the index inside
        // the grid.
        if (getWidth() <= 0 || getHeight() <= 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        // Example: at 700x264 px with 6 rows, a tap at (350, 100) gives column 3, row 2, index 17.
        int column = (int) (x * 7 / getWidth());
        int row = (int) (y * rows() / getHeight());
        return row * 7 + column;
    }

    /**
     * The height of one row of days, 44dp.
     */
    public static int rowHeight(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows();
        // The circle's radius is 40% of the smaller cell side: a 100x44 cell gives radius 17.6.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int i = 0; i < days.length; i++) {
            int year = days[i][0];
            int month = days[i][1];
            int day = days[i][2];
            float cx = (i % 7 + 0.5f) * cellWidth;
            float cy = (i / 7 + 0.5f) * cellHeight;
            boolean selected = year == selectedYear && month == selectedMonth && day == selectedDay;
            // Colour precedence: the selected day, then today, then a day outside the page month
            // (only when pageMonth is not -1), then the normal grey.
            if (selected) {
                circlePaint.setColor(Color.parseColor("#4CAF50"));
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else if (year == todayYear && month == todayMonth && day == todayDay) {
                textPaint.setColor(Color.parseColor("#4CAF50"));
            } else if (pageMonth >= 0 && month != pageMonth) {
                textPaint.setColor(Color.LTGRAY);
            } else {
                textPaint.setColor(Color.DKGRAY);
            }
            // Shifting by half of descent plus ascent (ascent is negative) centres the digits
            // vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            // The year and month must match too, since the same day number also appears among the
            // greyed days of the neighbouring months.
            if (year == hintYear && month == hintMonth && hintDays.contains(day)) {
                circlePaint.setColor(selected ? Color.WHITE : Color.parseColor("#FF9800"));
                // The dot sits 0.7 radius below the centre, inside the selection circle, with a
                // radius 0.12 of it; white keeps it visible on the selected fill.
                canvas.drawCircle(cx, cy + radius * 0.7f, radius * 0.12f, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result is what the view reports as handled.
        return tapDetector.onTouchEvent(event);
    }
}
