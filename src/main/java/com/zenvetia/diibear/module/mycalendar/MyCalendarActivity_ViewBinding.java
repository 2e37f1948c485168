/*
 * Connects MyCalendarActivity's annotated fields to views found by id under a root view, and sends
 * taps on five of those views to the activity's single click method. The constructor fails at once
 * if a required view is missing or has the wrong type, and it keeps its own reference to each
 * clickable view. unbind may be called once afterwards: it nulls the activity's fields, then
 * removes the listeners through those kept references, because the activity's fields are already
 * cleared by then.
 */
package com.zenvetia.diibear.module.mycalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleLayout;

public class MyCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here means the bindings were already cleared.
   */
  private MyCalendarActivity target;

  /**
   * Each of these five fields keeps one clickable view, so unbind can detach its listener after
   * the activity's field for that view is nulled.
   */
  private View view7f0902b2;

  private View view7f0902b4;

  private View view7f090be0;

  private View view7f090349;

  private View view7f090388;

  /**
   * Uses the window's decor view as the root, so every id is searched through the whole activity
   * window.
   */
  public MyCalendarActivity_ViewBinding(MyCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCalendarActivity_ViewBinding(final MyCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.rb_act = Utils.findRequiredViewAsType(source, R.id.rb_act, "field 'rb_act'", AppCompatRadioButton.class);
    target.rb_log = Utils.findRequiredViewAsType(source, R.id.rb_log, "field 'rb_log'", AppCompatRadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    // The view is found untyped first so the same object can be cast into the field and also
    // stored for listener removal; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.img_select_left, "field 'img_select_left' and method 'click'");
    target.img_select_left = Utils.castView(view, R.id.img_select_left, "field 'img_select_left'", ImageView.class);
    view7f0902b2 = view;
    // The debouncing listener drops taps that come too soon after one it has just handled; every
    // clickable view forwards to the same click method, which gets the tapped view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_right, "field 'img_select_right' and method 'click'");
    target.img_select_right = Utils.castView(view, R.id.img_select_right, "field 'img_select_right'", ImageView.class);
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'click'");
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", CustomerTextView.class);
    view7f090be0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_anno, "field 'iv_icon_anno' and method 'click'");
    target.iv_icon_anno = Utils.castView(view, R.id.iv_icon_anno, "field 'iv_icon_anno'", ImageView.class);
    view7f090349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'click'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // If any lookup in this constructor throws, the fields assigned before it stay set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCalendarActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_act = null;
    target.rb_log = null;
    target.radioGroup = null;
    target.img_select_left = null;
    target.img_select_right = null;
    target.tv_select_date = null;
    target.slSchedule = null;
    target.mcvCalendar = null;
    target.iv_icon_anno = null;
    target.ivQrcode = null;
    target.mRecyclerView = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f090be0.setOnClickListener(null);
    view7f090be0 = null;
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
  }
}
