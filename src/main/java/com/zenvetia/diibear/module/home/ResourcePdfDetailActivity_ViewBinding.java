/*
 * Looks up the title bar, image list and read button of ResourcePdfDetailActivity by id under a
 * root view and assigns them to its fields. A missing or mistyped view makes construction throw.
 * unbind clears those fields once and throws IllegalStateException if called again.
 */
package com.zenvetia.diibear.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ResourcePdfDetailActivity_ViewBinding implements Unbinder {
  private ResourcePdfDetailActivity target;

  public ResourcePdfDetailActivity_ViewBinding(ResourcePdfDetailActivity target) {
    // The decor view is a valid root only after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ResourcePdfDetailActivity_ViewBinding(ResourcePdfDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvPortfolio = Utils.findRequiredViewAsType(source, R.id.rv_portfolio, "field 'rvPortfolio'", RecyclerView.class);
    target.textRead = Utils.findRequiredViewAsType(source, R.id.text_read, "field 'textRead'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourcePdfDetailActivity target = this.target;
    // Reaching here with a null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvPortfolio = null;
    target.textRead = null;
  }
}
