/*
 * Assigns the four view fields of a MomentsFragment by resource id from an inflated view; a
 * required view that is missing or of the wrong type makes binding throw. unbind clears those
 * fields again.
 */
package com.zenvetia.diibear.module.moments.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MomentsFragment_ViewBinding implements Unbinder {
  private MomentsFragment target;

  public MomentsFragment_ViewBinding(MomentsFragment target, View source) {
    this.target = target;

    target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.moments_input, "field 'inputLayout'", RelativeLayout.class);
    target.mMomentRv = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'mMomentRv'", RecyclerView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshFrame = null;
    target.inputLayout = null;
    target.mMomentRv = null;
    target.noDataText = null;
  }
}
