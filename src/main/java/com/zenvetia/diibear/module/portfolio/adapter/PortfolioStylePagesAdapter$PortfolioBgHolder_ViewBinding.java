/*
 * Butter Knife view binding for the style page holder. The constructor finds the image and its
 * container in the item view and stores them in the holder's fields. unbind clears those fields
 * and releases the holder.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PortfolioStylePagesAdapter$PortfolioBgHolder_ViewBinding implements Unbinder {
  private PortfolioStylePagesAdapter.PortfolioBgHolder target;

  @UiThread
  public PortfolioStylePagesAdapter$PortfolioBgHolder_ViewBinding(
      PortfolioStylePagesAdapter.PortfolioBgHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the quoted field name is used in that
    // error message.
    target.iv_page = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_page'", ImageView.class);
    target.rl_page = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rl_page'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioStylePagesAdapter.PortfolioBgHolder target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_page = null;
    target.rl_page = null;
  }
}
