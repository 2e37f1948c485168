/*
 * Looks up the fragment's refresh layout and plan list by id and assigns them to its fields, then
 * clears both on unbind. A second unbind throws because target is already null.
 */
package com.zenvetia.diibear.module.healthtest.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AdviceFragment_ViewBinding implements Unbinder {
  private AdviceFragment target;

  public AdviceFragment_ViewBinding(AdviceFragment target, View source) {
    this.target = target;

    // Both views are required, and a missing id or a wrong view type throws during binding.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.rv_record_theme = Utils.findRequiredViewAsType(source, R.id.rv_record_theme, "field 'rv_record_theme'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv_record_theme = null;
  }
}
