/*
 * Connects HandRingFragment to its inflated layout. The constructor finds each view by id in
 * source, casts it to the field's type and assigns it to the fragment. The three clickable views,
 * iv_right_month, iv_left_month and btn_date, get a listener that forwards to the fragment's
 * OnClick. Those views are kept in fields so that unbind can detach their listeners. unbind nulls
 * everything and may be called only once.
 */
package com.zenvetia.diibear.module.handring.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleLayout;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleRecyclerView;
import com.zenvetia.diibear.view.calendar.week.WeekCalendarView;

public class HandRingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private HandRingFragment target;

  /**
   * Holds the iv_right_month view so that unbind can remove its click listener after the fragment
   * field is nulled.
   */
  private View view7f090396;

  /**
   * Holds the iv_left_month view, for the same reason.
   */
  private View view7f090357;

  /**
   * Holds the btn_date view, for the same reason.
   */
  private View view7f0900ac;

  public HandRingFragment_ViewBinding(final HandRingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type, naming the field in the message.
    target.wcvCalendar = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'wcvCalendar'", WeekCalendarView.class);
    target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rvScheduleList_act, "field 'rvScheduleList'", ScheduleRecyclerView.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomerTextView.class);
    target.linear_select_date = Utils.findRequiredViewAsType(source, R.id.linear_select_date, "field 'linear_select_date'", LinearLayout.class);
    // The raw view is fetched apart from the cast because it is also stored and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_right_month, "field 'iv_right_month' and method 'OnClick'");
    target.iv_right_month = Utils.castView(view, R.id.iv_right_month, "field 'iv_right_month'", ImageView.class);
    view7f090396 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself,
    // so a double tap moves the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_month, "field 'iv_left_month' and method 'OnClick'");
    target.iv_left_month = Utils.castView(view, R.id.iv_left_month, "field 'iv_left_month'", ImageView.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linear_today = Utils.findRequiredViewAsType(source, R.id.linear_today, "field 'linear_today'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btn_date' and method 'OnClick'");
    target.btn_date = Utils.castView(view, R.id.btn_date, "field 'btn_date'", CustomerButton.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
  }

  @Override
  public void unbind() {
    HandRingFragment target = this.target;
    // A second unbind throws instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wcvCalendar = null;
    target.rvScheduleList = null;
    target.slSchedule = null;
    target.tv_date = null;
    target.linear_select_date = null;
    target.iv_right_month = null;
    target.iv_left_month = null;
    target.linear_today = null;
    target.btn_date = null;
    target.mcvCalendar = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
