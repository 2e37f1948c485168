/*
 * Fills the six text fields of a heart-rate row holder by looking up ids inside the given item
 * view, and sets them back to null on unbind.
 */
package com.zenvetia.diibear.module.handring.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class HandRingAdapter$HeartHolder_ViewBinding implements Unbinder {
  private HandRingAdapter.HeartHolder target;

  public HandRingAdapter$HeartHolder_ViewBinding(HandRingAdapter.HeartHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when source has no view with this id or
    // that view is not a CustomerTextView. Any layout used with HeartHolder must therefore contain
    // all six ids.
    target.tv_current_rate = Utils.findRequiredViewAsType(source, R.id.tv_current_rate, "field 'tv_current_rate'", CustomerTextView.class);
    target.tv_max_rate = Utils.findRequiredViewAsType(source, R.id.tv_max_rate, "field 'tv_max_rate'", CustomerTextView.class);
    target.tv_min_rate = Utils.findRequiredViewAsType(source, R.id.tv_min_rate, "field 'tv_min_rate'", CustomerTextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", CustomerTextView.class);
    target.tv_max_time = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tv_max_time'", CustomerTextView.class);
    target.tv_min_time = Utils.findRequiredViewAsType(source, R.id.tv_min_time, "field 'tv_min_time'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    HandRingAdapter.HeartHolder target = this.target;
    // The binding is single use: after the first unbind target is null, so calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_rate = null;
    target.tv_max_rate = null;
    target.tv_min_rate = null;
    target.tv_current_time = null;
    target.tv_max_time = null;
    target.tv_min_time = null;
  }
}
