/*
 * A one-method callback with the same argument order as OnCalendarClickListener.onPageChange.
 */
package com.zenvetia.diibear.view.calendar;

/**
 * Reports the date selected after the calendar moved to another month (0-based month).
 */
public interface OnCalendarMonthScrolledListener {
    void onMonthPageChanged(int year, int month, int dayOfMonth);
}
