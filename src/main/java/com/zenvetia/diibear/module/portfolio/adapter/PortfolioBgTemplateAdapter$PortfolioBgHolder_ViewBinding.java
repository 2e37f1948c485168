/*
 * ButterKnife binding for the page-template holder: it fills iv_page and rl_page from the
 * iv_picture and rl_picture ids, the same ids the background holder uses, because both holders
 * inflate item_portfolio_edit. unbind clears both fields.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PortfolioBgTemplateAdapter$PortfolioBgHolder_ViewBinding implements Unbinder {
  private PortfolioBgTemplateAdapter.PortfolioBgHolder target;

  public PortfolioBgTemplateAdapter$PortfolioBgHolder_ViewBinding(
      PortfolioBgTemplateAdapter.PortfolioBgHolder target, View source) {
    this.target = target;

    target.iv_page = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_page'", ImageView.class);
    target.rl_page = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rl_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PortfolioBgTemplateAdapter.PortfolioBgHolder target = this.target;
    // A second unbind call throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_page = null;
    target.rl_page = null;
  }
}
