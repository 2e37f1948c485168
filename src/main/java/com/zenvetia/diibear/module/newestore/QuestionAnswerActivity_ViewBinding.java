/*
 * ButterKnife view binder for the question and answer screen: it assigns the title bar, view pager
 * and tab layout from the layout to the activity's fields, and clears all three on unbind.
 * `findRequiredViewAsType` fails if any of these ids is absent.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

public class QuestionAnswerActivity_ViewBinding implements Unbinder {
  private QuestionAnswerActivity target;

  public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target) {
    // The views are looked up in the activity window's decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Cast to the project's `NoScrollViewPager` type, so the view with this id in the layout must
    // be that class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerActivity target = this.target;
    // Unbinding twice is rejected, because the first call clears `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mViewPager = null;
    target.tabLayout = null;
  }
}
