/*
 * Binds the recipes screen's views to fields of a RecipesActivity and routes clicks on six of them
 * to its OnClick method. The constructor looks up each view by id under a root view, stores it in
 * the activity, and keeps each clickable view in its own field. unbind later uses those fields to
 * detach the listeners. unbind clears the activity's fields and may be called only once per
 * binding.
 */
package com.zenvetia.diibear.module.recipes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.PieChart;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.calendar.month.MonthCalendarView;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleLayout;
import com.zenvetia.diibear.view.calendar.schedule.ScheduleRecyclerView;
import com.zenvetia.diibear.view.calendar.week.WeekCalendarView;

public class RecipesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private RecipesActivity target;

  /**
   * Each view field below keeps one view whose listener calls OnClick, so unbind can remove that
   * listener later.
   */
  private View view7f090396;

  private View view7f090357;

  private View view7f0900ac;

  private View view7f090698;

  private View view7f090699;

  private View view7f09069a;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's layout can be
   * found.
   */
  public RecipesActivity_ViewBinding(RecipesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
   * text names the field in the error. All six click listeners call the same target.OnClick, so
   * that method has to tell the views apart by the view it receives. The ids do not always match
   * the field names; for example, title_bar is read from title_bar_main and scrollView from
   * sv_energy.
   */
  public RecipesActivity_ViewBinding(final RecipesActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar'", TitleBar.class);
    target.wcvCalendar = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'wcvCalendar'", WeekCalendarView.class);
    target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rvScheduleList_act, "field 'rvScheduleList'", ScheduleRecyclerView.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomerTextView.class);
    target.linear_select_date = Utils.findRequiredViewAsType(source, R.id.linear_select_date, "field 'linear_select_date'", LinearLayout.class);
    // Uses a plain lookup followed by castView, because this view is needed both as a typed field
    // and as an untyped listener owner.
    view = Utils.findRequiredView(source, R.id.iv_right_month, "field 'iv_right_month' and method 'OnClick'");
    target.iv_right_month = Utils.castView(view, R.id.iv_right_month, "field 'iv_right_month'", ImageView.class);
    view7f090396 = view;
    // The debouncing listener ignores further clicks until its pending re-enable runs, so a quick
    // double tap reaches OnClick once.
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
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'OnClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv_1_hint = Utils.findRequiredViewAsType(source, R.id.tv_1_hint, "field 'tv_1_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'OnClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    view7f090699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv_2_hint = Utils.findRequiredViewAsType(source, R.id.tv_2_hint, "field 'tv_2_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'OnClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    view7f09069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv_3_hint = Utils.findRequiredViewAsType(source, R.id.tv_3_hint, "field 'tv_3_hint'", TextView.class);
    target.rvScheduleList_act_nutrition = Utils.findRequiredViewAsType(source, R.id.rvScheduleList_act_nutrition, "field 'rvScheduleList_act_nutrition'", ScheduleRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_energy, "field 'scrollView'", ScrollView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before doing anything else, so a second
    // call fails with the exception rather than clearing things twice.
    RecipesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.title_bar = null;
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
    target.rl1 = null;
    target.tv1 = null;
    target.tv_1_hint = null;
    target.rl2 = null;
    target.tv2 = null;
    target.tv_2_hint = null;
    target.rl3 = null;
    target.tv3 = null;
    target.tv_3_hint = null;
    target.rvScheduleList_act_nutrition = null;
    target.scrollView = null;
    target.pieChart = null;
    target.tv_all_count = null;
    target.rl_type = null;

    // Removing the listeners matters because each anonymous listener captures target; otherwise
    // the views would keep the activity reachable.
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f090698.setOnClickListener(null);
    view7f090698 = null;
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
    view7f09069a.setOnClickListener(null);
    view7f09069a = null;
  }
}
