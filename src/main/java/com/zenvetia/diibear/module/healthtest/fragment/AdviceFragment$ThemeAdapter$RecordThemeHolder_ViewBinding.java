/*
 * Binds a RecordThemeHolder's three row views by id when the holder is built, and releases them on
 * unbind.
 */
package com.zenvetia.diibear.module.healthtest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AdviceFragment$ThemeAdapter$RecordThemeHolder_ViewBinding implements Unbinder {
  private AdviceFragment.ThemeAdapter.RecordThemeHolder target;

  public AdviceFragment$ThemeAdapter$RecordThemeHolder_ViewBinding(final AdviceFragment.ThemeAdapter.RecordThemeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so the row layout must contain all three.
    target.iv_advice_pic = Utils.findRequiredViewAsType(source, R.id.iv_advice_pic, "field 'iv_advice_pic'", ImageView.class);
    target.tv_advice_name = Utils.findRequiredViewAsType(source, R.id.tv_advice_name, "field 'tv_advice_name'", TextView.class);
    target.tv_advice_target = Utils.findRequiredViewAsType(source, R.id.tv_advice_target, "field 'tv_advice_target'", TextView.class);
  }

  @Override
  public void unbind() {
    AdviceFragment.ThemeAdapter.RecordThemeHolder target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_advice_pic = null;
    target.tv_advice_name = null;
    target.tv_advice_target = null;
  }
}
