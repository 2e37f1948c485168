/*
 * Connects a ThemeAdapter.HeadHolder to its layout through ButterKnife: the constructor looks up
 * the required class-name text view in the source view and stores it in the holder, and unbind
 * clears that field again.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ThemeAdapter$HeadHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.HeadHolder target;

  public ThemeAdapter$HeadHolder_ViewBinding(ThemeAdapter.HeadHolder target, View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter.HeadHolder target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
  }
}
