/*
 * Looks up the activity's tab strip, pager and title bar by id and stores them in its fields, then
 * sets those fields back to null on unbind. Each lookup throws if the id is missing or the view
 * has another type.
 */
package com.zenvetia.diibear.module.handring;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.PagerSlidingTabStrip;
import com.zenvetia.diibear.view.TitleBar;

public class HandRingActivity_ViewBinding implements Unbinder {
  private HandRingActivity target;

  public HandRingActivity_ViewBinding(HandRingActivity target) {
    // Binding only from the activity itself searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HandRingActivity_ViewBinding(HandRingActivity target, View source) {
    this.target = target;

    target.tab_strip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tab_strip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    HandRingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_strip = null;
    target.mViewPager = null;
    target.titleBar = null;
  }
}
