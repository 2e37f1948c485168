/*
 * Finds the list row's theme, class, time and status text views and its status container inside
 * the row view, assigns them to the holder's fields, and nulls them again on unbind. The holder's
 * constructor reaches this class through ButterKnife.bind. Every id is required, so a row layout
 * missing one of them fails when the holder is built.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class PortfolioV6ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PortfolioV6ListAdapter.ViewHolder target;

  public PortfolioV6ListAdapter$ViewHolder_ViewBinding(PortfolioV6ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", CustomerTextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", CustomerTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomerTextView.class);
    target.linear_status = Utils.findRequiredViewAsType(source, R.id.linear_status, "field 'linear_status'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first makes a second unbind throw instead of running again.
    PortfolioV6ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme = null;
    target.tv_class = null;
    target.tv_time = null;
    target.linear_status = null;
    target.tv_status = null;
  }
}
