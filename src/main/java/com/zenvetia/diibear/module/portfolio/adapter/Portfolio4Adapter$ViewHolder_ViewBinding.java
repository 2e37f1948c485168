/*
 * Wires the five views of a Portfolio4Adapter.ViewHolder from its item view, and clears them again
 * on unbind. A lookup by id throws an exception naming the field if the view is absent or of
 * another class. The layout must therefore contain all five ids with matching view classes.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class Portfolio4Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Portfolio4Adapter.ViewHolder target;

  @UiThread
  public Portfolio4Adapter$ViewHolder_ViewBinding(Portfolio4Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", CustomerTextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", CustomerTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomerTextView.class);
    target.linear_status = Utils.findRequiredViewAsType(source, R.id.linear_status, "field 'linear_status'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Portfolio4Adapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme = null;
    target.tv_class = null;
    target.tv_time = null;
    target.linear_status = null;
    target.tv_status = null;
  }
}
