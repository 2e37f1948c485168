/*
 * Connects the header pager and the page-dot RadioGroup of a FirstViewHolder to its fields, and
 * nulls them again on a single allowed unbind. Both views are required: a missing id or wrong
 * class throws during construction.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.HeaderViewPage;

public class CommonCourseAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  private CommonCourseAdapter.FirstViewHolder target;

  public CommonCourseAdapter$FirstViewHolder_ViewBinding(CommonCourseAdapter.FirstViewHolder target,
      View source) {
    this.target = target;

    // menu_viewPager must be a HeaderViewPage and radio_point must be a RadioGroup in the inflated
    // layout.
    target.menu_viewPager = Utils.findRequiredViewAsType(source, R.id.menu_viewPager, "field 'menu_viewPager'", HeaderViewPage.class);
    target.radioPoint = Utils.findRequiredViewAsType(source, R.id.radio_point, "field 'radioPoint'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.FirstViewHolder target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_viewPager = null;
    target.radioPoint = null;
  }
}
