/*
 * Puts a ScheduleLayout together in code with a month calendar, a week calendar and a schedule
 * list, as inflating the screen's layout would, and records every listener call as a string. One
 * test taps a day, pages the month calendar forward and the week calendar back, and checks the
 * reported dates and that each calendar follows the other. The other drags the layout up and down
 * and checks that it folds to the week view and back. Months in the recorded strings are
 * zero-based as in java.util.Calendar, so 2021-2-9 is 9 March.
 */
package com.zenvetia.diibear.view.calendar.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.calendar.DayGridView;
import com.zenvetia.diibear.view.calendar.OnCalendarClickListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledChangedListener;
import com.zenvetia.diibear.view.calendar.OnCalendarMonthScrolledListener;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.week.WeekCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The calendars report the day tapped, the month scrolled to and folding, and keep in step. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleLayoutTest {

    private final List<String> calls = new ArrayList<>();
    private ScheduleLayout layout;
    private MonthCalendarView month;
    private WeekCalendarView week;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ScheduleLayout(activity);
        month = new MonthCalendarView(activity);
        // Each calendar gets the id it has in the screen's layout. They are added before
        // onFinishInflate runs.
        month.setId(R.id.mcvCalendar);
        week = new WeekCalendarView(activity);
        week.setId(R.id.wcvCalendar);
        layout.addView(month, new ViewGroup.LayoutParams(700, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(week, new ViewGroup.LayoutParams(700, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All three children are 700 wide, the list is 300 high, and the activity gives the layout
        // 700 × 1200.
        layout.addView(new ScheduleRecyclerView(activity), new ViewGroup.LayoutParams(700, 300));
        // As after inflating the screen's layout.
        layout.onFinishInflate();
        layout.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                calls.add("click " + year + "-" + month + "-" + day);
            }

            @Override
            public void onPageChange(int year, int month, int day) {
                calls.add("page " + year + "-" + month + "-" + day);
            }
        });
        layout.setOnCalendarMonthScrolledListener(new OnCalendarMonthScrolledListener() {
            @Override
            public void onMonthPageChanged(int year, int month, int dayOfMonth) {
                calls.add("month " + year + "-" + month + "-" + dayOfMonth);
            }
        });
        layout.setOnCalendarMonthScrolledChangedListener(new OnCalendarMonthScrolledChangedListener() {
            @Override
            public void onMonthScrollChanged(int state) {
                calls.add("state " + state);
            }
        });
        activity.setContentView(layout, new ViewGroup.LayoutParams(700, 1200));
        // Idling runs the first layout pass and anything posted during setup, so calendar pages
        // exist and have sizes before the tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page that the month calendar shows now. */
    private DayGridView shownMonthPage() {
        // The page shown is the child whose left edge equals the pager's horizontal scroll; this
        // gives null when none lines up, as during a scroll.
        for (int i = 0; i < month.getChildCount(); i++) {
            View child = month.getChildAt(i);
            if (child.getLeft() == month.getScrollX()) {
                return (DayGridView) child;
            }
        }
        return null;
    }

    /**
     * Down, then up 50 ms later at the same point with no move, so it counts as a tap rather than
     * a drag.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTappedDayAndScrolledMonthAndKeepsTheWeekInStep() {
        // Moving to a set day fires listener calls of its own, which are cleared so only the tap's
        // call is checked.
        month.setToSomedayToView(2021, Calendar.MARCH, 5, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();

        // March 2021 starts on a Monday, so the page starts on Sunday 28 February and the cell in
        // row 2, column 3 (Tuesday) is 9 March.
        DayGridView page = shownMonthPage();
        assertNotNull(page);
        // Pages are treated as a 7 × 6 grid of equal cells. The tap lands on a cell's centre, at
        // 2.5 widths across and 1.5 heights down.
        float cellWidth = page.getWidth() / 7f;
        float cellHeight = page.getHeight() / 6f;
        tap(page, cellWidth * 2.5f, cellHeight * 1.5f);
        // A tap reports only onClickDate, with no page change.
        assertEquals(List.of("click 2021-2-9"), calls);

        // The next month keeps the selected day.
        calls.clear();
        month.setCurrentItem(month.getCurrentItem() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Paging to April keeps day 9, reported first to the page listener and then to the
        // month-scrolled listener; 2021-3-9 is 9 April.
        assertEquals(List.of("page 2021-3-9", "month 2021-3-9"), calls);

        // A week scrolled back over the month's start brings the month calendar back to March.
        calls.clear();
        // The week calendar shows 4–10 April with Friday the 9th selected. Two pages back is 21–27
        // March, where the same weekday is Friday 26 March, reported as 2021-2-26.
        week.setCurrentItem(week.getCurrentItem() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("page 2021-2-26", "month 2021-2-26"), calls);
    }

    @Test
    public void draggingUpFoldsToTheWeekAndDownUnfolds() {
        // Dragging up from 600 to 300 folds the layout and dragging down unfolds it. The state
        // listener is expected to record 0 after the fold and 1 after the unfold.
        drag(600, 300);
        assertEquals(View.GONE, month.getVisibility());
        assertEquals(View.VISIBLE, week.getVisibility());
        drag(300, 600);
        assertEquals(View.VISIBLE, month.getVisibility());
        assertEquals(List.of("state 0", "state 1"), calls);
    }

    /**
     * Sent to the layout itself, so its own touch handling decides whether to fold; the events are
     * the same four a finger drag gives, 10 ms apart.
     */
    private void drag(float fromY, float toY) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
