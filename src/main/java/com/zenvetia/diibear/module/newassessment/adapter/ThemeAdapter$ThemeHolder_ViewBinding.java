/*
 * Connects a ThemeAdapter.ThemeHolder to its item layout through ButterKnife: the constructor
 * finds the five required views in the source view and assigns them to the holder's fields, and
 * unbind nulls all five so the holder drops its references to them.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ThemeAdapter$ThemeHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.ThemeHolder target;

  public ThemeAdapter$ThemeHolder_ViewBinding(ThemeAdapter.ThemeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view is not of the
    // given class, so the layout must keep all five ids with these types.
    target.tv_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tv_theme_name'", TextView.class);
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", CustomerTextView.class);
    target.tv_theme_time = Utils.findRequiredViewAsType(source, R.id.tv_theme_time, "field 'tv_theme_time'", CustomerTextView.class);
    target.relative_unread = Utils.findRequiredViewAsType(source, R.id.relative_unread, "field 'relative_unread'", RelativeLayout.class);
    target.tv_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_unread_num'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter.ThemeHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme_name = null;
    target.tv_theme = null;
    target.tv_theme_time = null;
    target.relative_unread = null;
    target.tv_unread_num = null;
  }
}
