/*
 * Connects PortfolioBasicFragment's grid field to the rv_portfolio view, found as a RecyclerView
 * inside the given root view, and clears that field again on unbind.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PortfolioBasicFragment_ViewBinding implements Unbinder {
  private PortfolioBasicFragment target;

  public PortfolioBasicFragment_ViewBinding(PortfolioBasicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_portfolio, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PortfolioBasicFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
