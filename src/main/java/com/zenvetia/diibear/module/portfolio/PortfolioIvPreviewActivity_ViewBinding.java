/*
 * Binds linear_container, relative_all and title_bar from a layout into
 * PortfolioIvPreviewActivity's fields and clears them on unbind. The one-argument constructor
 * searches the window decor view, so setContentView must already have run. A missing id or an
 * unexpected view class makes the lookup throw.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class PortfolioIvPreviewActivity_ViewBinding implements Unbinder {
  private PortfolioIvPreviewActivity target;

  public PortfolioIvPreviewActivity_ViewBinding(PortfolioIvPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioIvPreviewActivity_ViewBinding(PortfolioIvPreviewActivity target, View source) {
    this.target = target;

    target.linear_container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linear_container'", LinearLayout.class);
    target.relative_all = Utils.findRequiredViewAsType(source, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PortfolioIvPreviewActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_container = null;
    target.relative_all = null;
    target.title_bar = null;
  }
}
