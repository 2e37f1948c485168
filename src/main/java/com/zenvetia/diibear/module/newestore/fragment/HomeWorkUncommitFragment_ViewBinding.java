/*
 * Connects HomeWorkUncommitFragment's rvList and refreshLayout fields to the views with ids
 * rv_list and refreshLayout in the given root view, and unbind nulls them again. Only one unbind
 * is allowed: a second call finds target already null and throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class HomeWorkUncommitFragment_ViewBinding implements Unbinder {
  private HomeWorkUncommitFragment target;

  public HomeWorkUncommitFragment_ViewBinding(HomeWorkUncommitFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkUncommitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
