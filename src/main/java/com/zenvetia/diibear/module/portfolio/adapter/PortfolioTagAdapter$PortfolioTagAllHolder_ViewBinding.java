/*
 * Butter Knife view binding for the "select all" tag holder. It assigns the CustomerButton found
 * in the item view to btn_record, and unbind clears it.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;

public class PortfolioTagAdapter$PortfolioTagAllHolder_ViewBinding implements Unbinder {
  private PortfolioTagAdapter.PortfolioTagAllHolder target;

  @UiThread
  public PortfolioTagAdapter$PortfolioTagAllHolder_ViewBinding(
      PortfolioTagAdapter.PortfolioTagAllHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks this id or the view is not a CustomerButton.
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", CustomerButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioTagAdapter.PortfolioTagAllHolder target = this.target;
    // Guards against unbinding twice: the target is set to null after the first call, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_record = null;
  }
}
