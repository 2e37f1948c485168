/*
 * Binds a HomeCourseFragment2 to its inflated layout: six required views, a click handler on the
 * img_float view and fifteen string resources are written straight into the fragment's fields. The
 * constructor does all the binding at once, and unbind undoes the view part. unbind is meant to be
 * called once, after the constructor.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class HomeCourseFragment2_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private HomeCourseFragment2 target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View view7f090292;

  @UiThread
  public HomeCourseFragment2_ViewBinding(final HomeCourseFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or has another view type,
    // so the layout and these fields must agree.
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvEvent'", RecyclerView.class);
    target.ptrEvent = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrEvent'", SwipeRefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.menu_viewPager = Utils.findRequiredViewAsType(source, R.id.menu_viewPager, "field 'menu_viewPager'", ViewPager.class);
    target.radioPoint = Utils.findRequiredViewAsType(source, R.id.radio_point, "field 'radioPoint'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_float, "method 'click'");
    view7f090292 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is released on the
    // main thread, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The strings are read once here, so they reflect the configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.home_msg_sign_in = res.getString(R.string.home_msg_sign_in);
    target.home_msg_sign_out = res.getString(R.string.home_msg_sign_out);
    target.menuHome = res.getString(R.string.menu_home);
    target.menuSchoolAttendance = res.getString(R.string.menu_school_attendance);
    target.menuMessage = res.getString(R.string.menu_news);
    target.menuSchoolPortfolio = res.getString(R.string.menu_school_portfolio);
    target.menuSchoolNewPortfolio = res.getString(R.string.menu_school_new_portfolio);
    target.menuSchoolMoments = res.getString(R.string.menu_school_moments);
    target.menuSchoolFinance = res.getString(R.string.menu_school_finance);
    target.menuSchoolAssessment = res.getString(R.string.menu_school_assessment);
    target.menuSchoolAbout = res.getString(R.string.menu_school_about);
    target.menuWeeklyUpdate = res.getString(R.string.menu_school_weekly_update);
    target.feedBack = res.getString(R.string.feedback);
    target.treeOfTime = res.getString(R.string.tree_of_time);
    // momentForMenu and menuSchoolMoments are filled from the same resource.
    target.momentForMenu = res.getString(R.string.menu_school_moments);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are reset; a second call then
    // sees null and throws.
    HomeCourseFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the string fields stay on the fragment.
    target.rvEvent = null;
    target.ptrEvent = null;
    target.noDataText = null;
    target.nestedScroll = null;
    target.menu_viewPager = null;
    target.radioPoint = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
