/*
 * Binds the value text, label text and icon of a step/sleep row holder from its item view, and
 * clears all three on unbind.
 */
package com.zenvetia.diibear.module.handring.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class HandRingAdapter$RunAndSleepHolder_ViewBinding implements Unbinder {
  private HandRingAdapter.RunAndSleepHolder target;

  public HandRingAdapter$RunAndSleepHolder_ViewBinding(HandRingAdapter.RunAndSleepHolder target,
      View source) {
    this.target = target;

    target.tv_run_num = Utils.findRequiredViewAsType(source, R.id.tv_run_num, "field 'tv_run_num'", CustomerTextView.class);
    target.tv_heart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tv_heart'", CustomerTextView.class);
    // The icon is checked as a plain ImageView, while both text fields must be CustomerTextView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HandRingAdapter.RunAndSleepHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder is detached before these nulls are written, so a repeat unbind stops at the check
    // above.
    target.tv_run_num = null;
    target.tv_heart = null;
    target.iv_icon = null;
  }
}
