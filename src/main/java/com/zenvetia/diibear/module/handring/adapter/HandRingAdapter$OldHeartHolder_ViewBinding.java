/*
 * Fills the four max/min rate and time text fields of an older heart-rate row holder from its item
 * view, and clears them on unbind. It expects no current-rate or current-time views.
 */
package com.zenvetia.diibear.module.handring.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class HandRingAdapter$OldHeartHolder_ViewBinding implements Unbinder {
  private HandRingAdapter.OldHeartHolder target;

  public HandRingAdapter$OldHeartHolder_ViewBinding(HandRingAdapter.OldHeartHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from source or the view found is not a
    // CustomerTextView.
    target.tv_max_rate = Utils.findRequiredViewAsType(source, R.id.tv_max_rate, "field 'tv_max_rate'", CustomerTextView.class);
    target.tv_min_rate = Utils.findRequiredViewAsType(source, R.id.tv_min_rate, "field 'tv_min_rate'", CustomerTextView.class);
    target.tv_max_time = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tv_max_time'", CustomerTextView.class);
    target.tv_min_time = Utils.findRequiredViewAsType(source, R.id.tv_min_time, "field 'tv_min_time'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    HandRingAdapter.OldHeartHolder target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_max_rate = null;
    target.tv_min_rate = null;
    target.tv_max_time = null;
    target.tv_min_time = null;
  }
}
