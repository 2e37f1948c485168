/*
 * A one-method callback; the state values are plain ints, with no constants defined.
 */
package com.zenvetia.diibear.view.calendar;

/**
 * Reports the calendar folding: state 1 when the whole month shows, 0 when only the week row
 * does.
 */
public interface OnCalendarMonthScrolledChangedListener {
    void onMonthScrollChanged(int state);
}
