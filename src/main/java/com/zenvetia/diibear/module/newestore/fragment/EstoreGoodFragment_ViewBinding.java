/*
 * Finds the rv_list RecyclerView in a layout root and stores it in EstoreGoodFragment.rvList.
 * unbind clears that field and the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class EstoreGoodFragment_ViewBinding implements Unbinder {
  private EstoreGoodFragment target;

  @UiThread
  public EstoreGoodFragment_ViewBinding(EstoreGoodFragment target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EstoreGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
