/*
 * Binds NewFinanceActivity's tab strip, view pager and title bar, and releases them on unbind. The
 * one-argument constructor looks the views up in the window's decor view, and a missing view or
 * one of the wrong type throws with the field name in the message.
 */
package com.zenvetia.diibear.module.finance;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.PagerSlidingTabStrip;
import com.zenvetia.diibear.view.TitleBar;

public class NewFinanceActivity_ViewBinding implements Unbinder {
  private NewFinanceActivity target;

  public NewFinanceActivity_ViewBinding(NewFinanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFinanceActivity_ViewBinding(NewFinanceActivity target, View source) {
    this.target = target;

    target.tab_strip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tab_strip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    NewFinanceActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_strip = null;
    target.mViewPager = null;
    target.title_bar = null;
  }
}
