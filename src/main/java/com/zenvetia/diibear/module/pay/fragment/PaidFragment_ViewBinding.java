/*
 * Connects PaidFragment's two view fields to views in its inflated layout and later releases them.
 * The constructor looks each view up by id with findRequiredViewAsType. unbind nulls those fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zenvetia.diibear.module.pay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PaidFragment_ViewBinding implements Unbinder {
  private PaidFragment target;

  public PaidFragment_ViewBinding(PaidFragment target, View source) {
    this.target = target;

    target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_paid, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaidFragment target = this.target;
    // The target doubles as the bound state: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshFrame = null;
    target.mRecyclerView = null;
  }
}
