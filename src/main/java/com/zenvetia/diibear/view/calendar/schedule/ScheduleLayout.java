/*
 * Stacks a month calendar, an optional week calendar and a schedule list, and keeps the two
 * calendars in step. A tap or page change in either calendar is copied into the other, then passed
 * through clickDate or pageChange to the outside listeners. onFinishInflate must run first, since
 * it finds and wires both calendars and hides the week one. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into handleDrag, which turns a vertical drag into
 * setState. setState swaps which calendar is visible and reports the new state. Folding needs a
 * week calendar, and unfolding needs the list to be at its top.
 */
package com.zenvetia.diibear.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.calendar.OnCalendarClickListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledChangedListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledListener;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.week.WeekCalendarView;

import java.util.List;

/**
 * Holds a month calendar (R.id.mcvCalendar), an optional week calendar (R.id.wcvCalendar) and the
 * schedule list below them, stacked top to bottom. It keeps both calendars on the same date and
 * reports the day tapped, each page change, each change of month, and folding: dragging up folds
 * the month into its week row (state 0), dragging down with the list at its top unfolds it
 * (state 1).
 */
public class ScheduleLayout extends LinearLayout {

    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private MonthCalendarView monthCalendar;
    private WeekCalendarView weekCalendar;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarMonthScrolledListener onCalendarMonthScrolledListener;
    private OnCalendarMonthScrolledChangedListener onCalendarMonthScrolledChangedListener;
    /**
     * Starts open, matching onFinishInflate, which leaves the month calendar visible and sets the
     * week calendar to GONE.
     */
    private int state = STATE_OPEN;
    /**
     * Last month passed to the listeners. It is seeded from the month calendar's selection, so the
     * starting month is never reported as a change.
     */
    private int shownYear, shownMonth;
    private final int touchSlop;
    /**
     * Where the current gesture began; every move is measured from here, not from the previous
     * event.
     */
    private float downX, downY;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Distance in pixels a finger may travel before a move counts as a drag; handleDrag
        // compares the vertical travel against it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthCalendar = findViewById(R.id.mcvCalendar);
        weekCalendar = findViewById(R.id.wcvCalendar);
        // The week calendar stays hidden until the first fold; without one, setState never folds
        // the layout.
        if (weekCalendar != null) {
            weekCalendar.setVisibility(GONE);
            weekCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
                @Override
                public void onClickDate(int year, int month, int day) {
                    // The week's choice is copied into the month calendar before the listeners
                    // hear of it, so the month page already matches when they are told.
                    monthCalendar.setSelectedDate(year, month, day, false);
                    clickDate(year, month, day);
                }

                @Override
                public void onPageChange(int year, int month, int day) {
                    monthCalendar.setSelectedDate(year, month, day, false);
                    pageChange(year, month, day);
                }
            });
        }
        if (monthCalendar != null) {
            shownYear = monthCalendar.getSelectedYear();
            shownMonth = monthCalendar.getSelectedMonth();
            monthCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
                @Override
                public void onClickDate(int year, int month, int day) {
                    if (weekCalendar != null) {
                        // WeekCalendarView.setSelectedDate reports neither a click nor a page
                        // change, so this copy does not call back into the week listener above.
                        weekCalendar.setSelectedDate(year, month, day);
                    }
                    clickDate(year, month, day);
                }

                @Override
                public void onPageChange(int year, int month, int day) {
                    if (weekCalendar != null) {
                        weekCalendar.setSelectedDate(year, month, day);
                    }
                    pageChange(year, month, day);
                }
            });
        }
    }

    private void clickDate(int year, int month, int day) {
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onClickDate(year, month, day);
        }
    }

    /**
     * A month calendar page change comes here once more while a week change is copied to it; the
     * month is reported only when it differs from the one last reported.
     */
    private void pageChange(int year, int month, int day) {
        // Example: moving from the week of 26 Feb to that of 4 Mar reports March once; moving on
        // to 11 Mar, still March, reports nothing.
        if (year == shownYear && month == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        // Both listeners hear the same month change, the click listener first.
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onPageChange(year, month, day);
        }
        if (onCalendarMonthScrolledListener != null) {
            onCalendarMonthScrolledListener.onMonthPageChanged(year, month, day);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarMonthScrolledListener(OnCalendarMonthScrolledListener listener) {
        this.onCalendarMonthScrolledListener = listener;
    }

    public void setOnCalendarMonthScrolledChangedListener(OnCalendarMonthScrolledChangedListener listener) {
        this.onCalendarMonthScrolledChangedListener = listener;
    }

    /**
     * Shows and selects the given date (today, for the "today" button) in both calendars.
     */
    public void returnToday(int year, int month, int day) {
        monthCalendar.setSelectedDate(year, month, day, false);
        if (weekCalendar != null) {
            weekCalendar.setSelectedDate(year, month, day);
        }
    }

    /**
     * Marks a day of the month shown with a dot.
     */
    public void addTaskHint(int day) {
        monthCalendar.addTaskHint(day);
    }

    public void removeTaskHints(List<Integer> days) {
        monthCalendar.removeTaskHints(days);
    }

    private void setState(int newState) {
        // A request for the current state does nothing, so the listener hears each fold or unfold
        // once; without a week calendar the layout stays open.
        if (newState == state || weekCalendar == null) {
            return;
        }
        state = newState;
        // Only one calendar is ever visible: the full month when open, the single week row when
        // folded.
        monthCalendar.setVisibility(state == STATE_OPEN ? VISIBLE : GONE);
        weekCalendar.setVisibility(state == STATE_OPEN ? GONE : VISIBLE);
        if (onCalendarMonthScrolledChangedListener != null) {
            onCalendarMonthScrolledChangedListener.onMonthScrollChanged(state);
        }
    }

    /**
     * True unless a shown schedule list inside the layout is scrolled down.
     */
    private static boolean listAtTop(ViewGroup group) {
        // Searches depth first over visible children only. The first visible ScheduleRecyclerView
        // decides the answer, and a nested group holding a scrolled list makes the whole search
        // false.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child instanceof ScheduleRecyclerView) {
                return ((ScheduleRecyclerView) child).isScrollTop();
            }
            if (child instanceof ViewGroup && !listAtTop((ViewGroup) child)) {
                return false;
            }
        }
        // With no visible list, the layout counts as being at its top.
        return true;
    }

    /**
     * Folds on an upward drag and unfolds on a downward one; true once the drag did either.
     */
    private boolean handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example with a slop of 24: moving 30 up and 5 sideways gives dy -30, which is
                // vertical and past the slop, so an open layout folds. Moving 10 up and 40
                // sideways is mostly horizontal and is left to the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0 && state == STATE_OPEN && weekCalendar != null) {
                        setState(STATE_CLOSE);
                        return true;
                    }
                    // Unfolding also needs the list at its top, so a downward drag on a scrolled
                    // list scrolls it instead.
                    if (dy > 0 && state == STATE_CLOSE && listAtTop(this)) {
                        setState(STATE_OPEN);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once handleDrag returns true the layout takes over the gesture: the child receives a
        // cancel and the remaining events go to onTouchEvent.
        return handleDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child takes, and the rest of a drag that folded or unfolded, end here.
        handleDrag(event);
        // Returning true keeps this view as the gesture's target, so later moves still reach
        // handleDrag, even when ACTION_DOWN landed on no child.
        return true;
    }
}
