/*
 * Binds PortfolioOrderListActivity's list and refresh layout by id, searching the given view, or
 * the window's decor view by default, and assigning the results to the target's fields. Binding
 * fails if either view is missing or has the wrong type. unbind clears both fields and the stored
 * target, so it can run only once.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class PortfolioOrderListActivity_ViewBinding implements Unbinder {
  private PortfolioOrderListActivity target;

  public PortfolioOrderListActivity_ViewBinding(PortfolioOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioOrderListActivity_ViewBinding(PortfolioOrderListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PortfolioOrderListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
