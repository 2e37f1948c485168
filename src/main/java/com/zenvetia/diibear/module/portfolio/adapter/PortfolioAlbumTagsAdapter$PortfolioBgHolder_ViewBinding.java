/*
 * ButterKnife binding for the tag holder: ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus _ViewBinding, fills tv_tag here, and unbind clears it
 * again.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PortfolioAlbumTagsAdapter$PortfolioBgHolder_ViewBinding implements Unbinder {
  private PortfolioAlbumTagsAdapter.PortfolioBgHolder target;

  public PortfolioAlbumTagsAdapter$PortfolioBgHolder_ViewBinding(
      PortfolioAlbumTagsAdapter.PortfolioBgHolder target, View source) {
    this.target = target;

    // Fails at bind time if the inflated row has no tv_tag view or that view is not a TextView.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    PortfolioAlbumTagsAdapter.PortfolioBgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
  }
}
