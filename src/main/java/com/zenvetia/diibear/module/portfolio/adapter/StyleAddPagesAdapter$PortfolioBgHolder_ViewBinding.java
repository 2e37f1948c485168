/*
 * Binds the page image and its enclosing RelativeLayout of a style-page row to the holder's
 * fields, and nulls both fields on unbind. The lookups are required, so binding fails at once if
 * either id is absent from the layout.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class StyleAddPagesAdapter$PortfolioBgHolder_ViewBinding implements Unbinder {
  private StyleAddPagesAdapter.PortfolioBgHolder target;

  public StyleAddPagesAdapter$PortfolioBgHolder_ViewBinding(
      StyleAddPagesAdapter.PortfolioBgHolder target, View source) {
    this.target = target;

    target.iv_page = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'iv_page'", ImageView.class);
    target.rl_page = Utils.findRequiredViewAsType(source, R.id.rl_page, "field 'rl_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StyleAddPagesAdapter.PortfolioBgHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_page = null;
    target.rl_page = null;
  }
}
