/*
 * Binds the three annotated views of HealthTestListActivity by looking each id up under a root
 * view and casting it, and clears them again on unbind.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

public class HealthTestListActivity_ViewBinding implements Unbinder {
  private HealthTestListActivity target;

  public HealthTestListActivity_ViewBinding(HealthTestListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthTestListActivity_ViewBinding(HealthTestListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    HealthTestListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLoadMoreRecyclerView = null;
    target.noDataText = null;
    target.title_bar = null;
  }
}
