/*
 * Connects PaymentFragment's tab radio group and tab-bar image to views in its layout and releases
 * them again. Lookups are by id. After unbind, both fields and the target are null, and a second
 * unbind throws IllegalStateException.
 */
package com.zenvetia.diibear.module.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.mTabRG = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'mTabRG'", RadioGroup.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.iv_tab_bar, "field 'mTabView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRG = null;
    target.mTabView = null;
  }
}
