/*
 * Binds four views from a layout into the fields of PortfolioIvPreview2Activity and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set; the two-argument constructor searches any root. A lookup
 * throws if its id is absent or the view has another class.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class PortfolioIvPreview2Activity_ViewBinding implements Unbinder {
  private PortfolioIvPreview2Activity target;

  public PortfolioIvPreview2Activity_ViewBinding(PortfolioIvPreview2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioIvPreview2Activity_ViewBinding(PortfolioIvPreview2Activity target, View source) {
    this.target = target;

    target.linear_container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linear_container'", LinearLayout.class);
    target.relative_all = Utils.findRequiredViewAsType(source, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.tv_print = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tv_print'", TextView.class);
  }

  @Override
  public void unbind() {
    PortfolioIvPreview2Activity target = this.target;
    // Reading and nulling target up front means a second unbind hits this check and throws, so
    // unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_container = null;
    target.relative_all = null;
    target.title_bar = null;
    target.tv_print = null;
  }
}
