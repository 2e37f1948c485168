/*
 * Connects the attendance activity's indicator, title bar and pager fields to views found by id in
 * a root view, which by default is the window's decor view. Each lookup throws with the named
 * field if the view is missing or has the wrong type. unbind sets the fields back to null and can
 * run only once per binding.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttendanceInfoActivity_ViewBinding implements Unbinder {
  private AttendanceInfoActivity target;

  public AttendanceInfoActivity_ViewBinding(AttendanceInfoActivity target) {
    // Searches the whole window, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceInfoActivity_ViewBinding(AttendanceInfoActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AttendanceInfoActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no reference to the activity
    // after this point.
    this.target = null;

    target.indicator = null;
    target.titleBar = null;
    target.viewPager = null;
  }
}
