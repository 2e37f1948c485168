/*
 * Pages through weeks with a ViewPager whose page index is the number of whole weeks since
 * firstSunday. position turns a date into a page, and weekDays turns a page back into its seven
 * dates. The selection lives in three fields and is pushed into every live DayGridView held in
 * pages; new pages copy it when they are created. A swipe moves the selection by whole weeks in
 * onPageSelected. setSelectedDate updates the selection before turning the page, so that listener
 * sees no change.
 */
package com.zenvetia.diibear.view.calendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.view.calendar.DayGridView;
import com.zenvetia.diibear.view.calendar.OnCalendarClickListener;

import java.util.Calendar;

/**
 * Week calendar, one week (Sunday to Saturday) a page from 1900 to 2100, opened on today. A tapped
 * day is selected and reported with onClickDate; when the page changes, the same weekday of the
 * new week is selected and reported with onPageChange. Months are 0-based.
 */
public class WeekCalendarView extends ViewPager {

    /**
     * 24 hours in milliseconds, for turning a time difference into whole days.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * 201 years of 53 slots each, 10653 pages; position clamps every date into 0 to 10652.
     */
    private static final int WEEK_COUNT = (2100 - 1900 + 1) * 53;

    private int selectedYear, selectedMonth, selectedDay;
    private OnCalendarClickListener onCalendarClickListener;
    /**
     * Only the pages the adapter has instantiated and not yet destroyed, keyed by position; select
     * walks these to move the highlight.
     */
    private final SparseArray<DayGridView> pages = new SparseArray<>();

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH);
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        setAdapter(new WeekAdapter());
        // The page listener is added after this jump, so opening on today is not reported as a
        // page change.
        setCurrentItem(position(selectedYear, selectedMonth, selectedDay), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int current = position(selectedYear, selectedMonth, selectedDay);
                // Equal when setSelectedDate already moved the selection to this page, so
                // programmatic turns return here without a report.
                if (current == position) {
                    return;
                }
                Calendar day = date(selectedYear, selectedMonth, selectedDay);
                // Keeps the weekday across pages: with 10 Jan selected, one page forward gives 17
                // Jan, and 31 Jan gives 7 Feb because Calendar carries over the month.
                day.add(Calendar.DAY_OF_MONTH, 7 * (position - current));
                select(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                if (onCalendarClickListener != null) {
                    onCalendarClickListener.onPageChange(selectedYear, selectedMonth, selectedDay);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height the pager is as tall as its rows of days.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DayGridView.rowHeight(getContext()) * 1, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    /**
     * Selects a date, turning to its week; a change of week is not reported.
     */
    public void setSelectedDate(int year, int month, int day) {
        // The selection comes first so that onPageSelected, fired by setCurrentItem, finds the
        // page already matching and reports nothing.
        select(year, month, day);
        setCurrentItem(position(year, month, day), false);
    }

    private void select(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setSelectedDate(year, month, day);
        }
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields, so every date is midnight in the default time zone and
        // dates differ by whole days apart from daylight-saving shifts.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * The Sunday that starts page 0, 31 December 1899.
     */
    private static Calendar firstSunday() {
        return date(1899, Calendar.DECEMBER, 31);
    }

    private static int position(int year, int month, int day) {
        // Noon avoids daylight-saving hours changing the whole-day count.
        long from = firstSunday().getTimeInMillis();
        Calendar to = date(year, month, day);
        to.set(Calendar.HOUR_OF_DAY, 12);
        int days = (int) ((to.getTimeInMillis() - from) / DAY_MS);
        // Example: 7 Jan 1900 is 7 days plus half a day after the start, truncated to 7, so page
        // 1. Dates before the first Sunday give negative days and clamp to page 0.
        return Math.max(0, Math.min(WEEK_COUNT - 1, days / 7));
    }

    private static int[][] weekDays(int position) {
        Calendar calendar = firstSunday();
        // Position 1 starts at 7 Jan 1900; each triple is year, 0-based month and day, crossing
        // month and year ends as Calendar rolls over.
        calendar.add(Calendar.DAY_OF_MONTH, position * 7);
        int[][] days = new int[7][];
        for (int i = 0; i < 7; i++) {
            days[i] = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private class WeekAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return WEEK_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DayGridView page = new DayGridView(getContext(), weekDays(position), -1);
            // A page built after the selection changed still shows the current selection.
            page.setSelectedDate(selectedYear, selectedMonth, selectedDay);
            page.setOnDayClickListener(new DayGridView.OnDayClickListener() {
                @Override
                public void onDayClick(int year, int month, int day) {
                    // A tap selects a day on the page already shown, so no page turn or
                    // onPageChange follows, only onClickDate.
                    select(year, month, day);
                    if (onCalendarClickListener != null) {
                        onCalendarClickListener.onClickDate(year, month, day);
                    }
                }
            });
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Dropping the page stops select from updating views that are no longer in the pager.
            pages.remove(position);
        }
    }
}
