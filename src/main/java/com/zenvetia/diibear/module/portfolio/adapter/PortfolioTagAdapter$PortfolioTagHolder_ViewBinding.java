/*
 * Butter Knife view binding for a single tag holder. It assigns the AppCompatCheckBox found in the
 * item view to btn_record, and unbind clears it.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PortfolioTagAdapter$PortfolioTagHolder_ViewBinding implements Unbinder {
  private PortfolioTagAdapter.PortfolioTagHolder target;

  @UiThread
  public PortfolioTagAdapter$PortfolioTagHolder_ViewBinding(PortfolioTagAdapter.PortfolioTagHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks this id or the view is not an AppCompatCheckBox.
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioTagAdapter.PortfolioTagHolder target = this.target;
    // Guards against unbinding twice: the target is set to null after the first call, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_record = null;
  }
}
