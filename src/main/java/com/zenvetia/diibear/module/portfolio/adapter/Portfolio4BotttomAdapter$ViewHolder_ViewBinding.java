/*
 * Finds iv_preview in a Portfolio4BotttomAdapter.ViewHolder's item view when constructed, and
 * nulls it on unbind. The lookup throws if the id is missing or is not an ImageView. A second call
 * to unbind also throws.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class Portfolio4BotttomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Portfolio4BotttomAdapter.ViewHolder target;

  @UiThread
  public Portfolio4BotttomAdapter$ViewHolder_ViewBinding(Portfolio4BotttomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Portfolio4BotttomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_preview = null;
  }
}
