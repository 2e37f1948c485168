/*
 * ButterKnife binding for the background holder: ButterKnife.bind finds it by the holder's binary
 * name plus _ViewBinding and fills ivPicture and rlPicture from the item view, and unbind clears
 * both fields.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PortfolioBgAdapter$PortfolioBgHolder_ViewBinding implements Unbinder {
  private PortfolioBgAdapter.PortfolioBgHolder target;

  public PortfolioBgAdapter$PortfolioBgHolder_ViewBinding(PortfolioBgAdapter.PortfolioBgHolder target,
      View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PortfolioBgAdapter.PortfolioBgHolder target = this.target;
    // target is nulled before the fields are cleared, so any second unbind call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.rlPicture = null;
  }
}
