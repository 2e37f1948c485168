/*
 * MonthCalendarView calls onPageChange before onClickDate when a tap lands on a neighbouring
 * month's day.
 */
package com.zenvetia.diibear.view.calendar;

/**
 * Reports the day tapped on a calendar and the date selected after its page changed. Months are
 * 0-based, as in java.util.Calendar.
 */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
