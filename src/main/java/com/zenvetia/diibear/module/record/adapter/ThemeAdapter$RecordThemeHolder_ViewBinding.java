/*
 * Fills RecordThemeHolder's name text and picture fields from the row view and clears them on
 * unbind. ButterKnife.bind finds this class by name. Each lookup throws if its id is missing or of
 * the wrong type, and a second unbind throws because target is already null.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ThemeAdapter$RecordThemeHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.RecordThemeHolder target;

  public ThemeAdapter$RecordThemeHolder_ViewBinding(ThemeAdapter.RecordThemeHolder target,
      View source) {
    this.target = target;

    target.tv_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tv_theme_name'", CustomerTextView.class);
    target.iv_theme_pic = Utils.findRequiredViewAsType(source, R.id.iv_theme_pic, "field 'iv_theme_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter.RecordThemeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme_name = null;
    target.iv_theme_pic = null;
  }
}
