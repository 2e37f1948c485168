/*
 * Connects the three view fields of ResourcesPdfActivity to views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view. The lookup checks both
 * id and type and fails if a view is missing. unbind nulls the fields and may run once; a second
 * call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ResourcesPdfActivity_ViewBinding implements Unbinder {
  private ResourcesPdfActivity target;

  public ResourcesPdfActivity_ViewBinding(ResourcesPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourcesPdfActivity_ViewBinding(ResourcesPdfActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ResourcesPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;
    target.refreshLayout = null;
  }
}
