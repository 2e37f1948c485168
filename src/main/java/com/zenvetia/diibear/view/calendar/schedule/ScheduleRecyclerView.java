/*
 * A RecyclerView that lets ScheduleLayout ask whether the list is scrolled to its top.
 */
package com.zenvetia.diibear.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list under a ScheduleLayout's calendar. While it is scrolled to its top, a downward drag
 * unfolds the calendar instead of scrolling the list.
 */
public class ScheduleRecyclerView extends RecyclerView {

    public ScheduleRecyclerView(Context context) {
        this(context, null);
    }

    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * canScrollVertically(-1) asks whether the list can still move upward. An empty or short list
     * cannot, so it counts as at the top.
     */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }
}
