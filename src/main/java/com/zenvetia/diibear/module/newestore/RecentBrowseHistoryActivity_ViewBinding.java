/*
 * ButterKnife view binder for the recent browse screen: it assigns the title bar, view pager and
 * tab layout from the layout to the activity's fields, and clears them on unbind.
 * `findRequiredViewAsType` fails if the layout lacks one of these ids or holds a different view
 * type.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

public class RecentBrowseHistoryActivity_ViewBinding implements Unbinder {
  private RecentBrowseHistoryActivity target;

  public RecentBrowseHistoryActivity_ViewBinding(RecentBrowseHistoryActivity target) {
    // The source is the window's decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RecentBrowseHistoryActivity_ViewBinding(RecentBrowseHistoryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RecentBrowseHistoryActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mViewPager = null;
    target.tabLayout = null;
  }
}
