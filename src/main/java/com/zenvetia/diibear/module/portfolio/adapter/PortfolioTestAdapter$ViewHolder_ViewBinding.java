/*
 * Binds the four child views of a portfolio list row to the holder's fields, and clears them again
 * on unbind. The lookups are optional, so a field is left null when the inflated layout has no
 * view with that id. This lets the header layout and the photo layout share one holder type.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.RatioImageView;

public class PortfolioTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PortfolioTestAdapter.ViewHolder target;

  public PortfolioTestAdapter$ViewHolder_ViewBinding(PortfolioTestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", RatioImageView.class);
    target.circleImageView = Utils.findOptionalViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.addIv = Utils.findOptionalViewAsType(source, R.id.iv_add, "field 'addIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PortfolioTestAdapter.ViewHolder target = this.target;
    // Unbind may run only once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageView = null;
    target.circleImageView = null;
    target.addIv = null;
  }
}
