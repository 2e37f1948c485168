/*
 * Pages through months with a ViewPager whose adapter creates a DayGridView for each month
 * position on demand, with position = (year - 1900) * 12 + month, clamped to the range. The
 * selected date and the task hints live here; select, addTaskHint and removeTaskHints change them
 * and push them into every live page through refreshPages, and pages built later receive them in
 * instantiateItem. Swipes arrive in onPageSelected, taps through each page's OnDayClickListener
 * and programmatic moves through setSelectedDate, and all three end in select.
 */
package com.zenvetia.diibear.view.calendar.month;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month calendar, one month a page from January 1900 to December 2100, opened on today. A tapped
 * day is selected and reported with onClickDate; a tap on a greyed day of the next or previous
 * month turns to that month. When the page changes, the same day of the new month (or its last
 * day) is selected and reported with onPageChange. Months are 0-based.
 */
public class MonthCalendarView extends ViewPager {

    private static final int START_YEAR = 1900;
    /**
     * 201 years of 12 pages: 2412 positions, 0 to 2411.
     */
    private static final int MONTH_COUNT = (2100 - START_YEAR + 1) * 12;

    private int selectedYear, selectedMonth, selectedDay;
    private OnCalendarClickListener onCalendarClickListener;
    /**
     * Live pages by position, filled in instantiateItem and emptied in destroyItem, so
     * refreshPages only touches pages the pager holds.
     */
    private final SparseArray<DayGridView> pages = new SparseArray<>();
    /**
     * Hints belong to the single month in hintYear and hintMonth; this set instance is shared with
     * every page by reference.
     */
    private final Set<Integer> hintDays = new HashSet<>();
    private int hintYear, hintMonth;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH);
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        setAdapter(new MonthAdapter());
        // Set before the page listener is added, so opening on today reports nothing.
        setCurrentItem(position(selectedYear, selectedMonth), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the position back into year and month: position 25 is START_YEAR + 2,
                // month 1.
                int year = START_YEAR + position / 12;
                int month = position % 12;
                // A page that already holds the selection needs no reselection and no report.
                if (year == selectedYear && month == selectedMonth) {
                    return;
                }
                // The day carries over, capped by the month's length: day 31 moved to a 30-day
                // month becomes 30.
                select(year, month, Math.min(selectedDay, daysInMonth(year, month)));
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
            // Six rows of 44dp, 264dp in all, match the six weeks that monthDays builds.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DayGridView.rowHeight(getContext()) * 6, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /**
     * Shows the month before the one shown, given as the date to select there.
     */
    public void setToLastMonth(int year, int month, int day) {
        // Scrolls smoothly; which month is shown depends only on the arguments.
        setSelectedDate(year, month, day, true);
    }

    /**
     * Shows the month after the one shown, given as the date to select there.
     */
    public void setToNextMonth(int year, int month, int day) {
        setSelectedDate(year, month, day, true);
    }

    /**
     * Jumps to any month; the month and year shown before are not needed to find it.
     */
    public void setToSomedayToView(int year, int month, int day, int lastMonth, int lastYear) {
        setSelectedDate(year, month, day, false);
    }

    /**
     * Selects a date, turning to its month; a day past the month's end selects its last day. A
     * change of month is reported with onPageChange.
     */
    public void setSelectedDate(int year, int month, int day, boolean smoothScroll) {
        // Clamped, so a year before START_YEAR lands on the first page.
        int target = position(year, month);
        // The day is set first, so the page change keeps it.
        selectedDay = Math.min(day, daysInMonth(year, month));
        // A date in the shown month turns no page, so only select runs and onPageChange is not
        // called. Otherwise setCurrentItem triggers onPageSelected, which selects and reports the
        // new month before select below sets the same date again.
        if (target != getCurrentItem()) {
            setCurrentItem(target, smoothScroll);
        }
        select(year, month, selectedDay);
    }

    public void addTaskHint(int day) {
        // Hints follow the selected month: the first hint added after the selection moved to
        // another month clears the old days.
        if (hintYear != selectedYear || hintMonth != selectedMonth) {
            hintDays.clear();
            hintYear = selectedYear;
            hintMonth = selectedMonth;
        }
        hintDays.add(day);
        refreshPages();
    }

    public void removeTaskHints(List<Integer> days) {
        // Removes day numbers only; the hint month stays as it is.
        hintDays.removeAll(days);
        refreshPages();
    }

    private void select(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        refreshPages();
    }

    /**
     * Every page gets the same state, and DayGridView.setSelectedDate and setHints each call
     * invalidate, so every live page redraws.
     */
    private void refreshPages() {
        for (int i = 0; i < pages.size(); i++) {
            DayGridView page = pages.valueAt(i);
            page.setSelectedDate(selectedYear, selectedMonth, selectedDay);
            page.setHints(hintYear, hintMonth, hintDays);
        }
    }

    private static int position(int year, int month) {
        // Example: START_YEAR + 3, month 4 gives 40; years outside the range clamp to 0 or 2411.
        return Math.max(0, Math.min(MONTH_COUNT - 1, (year - START_YEAR) * 12 + month));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so no time of day or leftover field affects the result, which
        // is 28 to 31.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The six weeks shown for a month, from the Sunday on or before its first day.
     */
    private static int[][] monthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK counts from SUNDAY = 1, so a month starting on a Wednesday (4) steps back 3
        // days, and one starting on a Sunday steps back none.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // Always 42 cells, six weeks, whatever the month's length, so every page has 6 rows.
        int[][] days = new int[42][];
        for (int i = 0; i < days.length; i++) {
            days[i] = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int pageYear = START_YEAR + position / 12;
            final int pageMonth = position % 12;
            // pageMonth lets the grid grey the neighbouring months' days; each page is new and
            // starts from the current selection and hints.
            DayGridView page = new DayGridView(getContext(), monthDays(pageYear, pageMonth), pageMonth);
            page.setSelectedDate(selectedYear, selectedMonth, selectedDay);
            page.setHints(hintYear, hintMonth, hintDays);
            page.setOnDayClickListener(new DayGridView.OnDayClickListener() {
                @Override
                public void onDayClick(int year, int month, int day) {
                    // The page turns smoothly when the tapped day lies in a neighbouring month;
                    // onPageChange is reported during that turn, before onClickDate below.
                    setSelectedDate(year, month, day, true);
                    if (onCalendarClickListener != null) {
                        onCalendarClickListener.onClickDate(year, month, day);
                    }
                }
            });
            container.addView(page);
            // Registered so refreshPages reaches this page until destroyItem removes it.
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
