/*
 * Binds three views of a HealthFragment layout to the fragment's fields when constructed and
 * clears them again on unbind. The given source view is the root that is searched. Butter Knife's
 * findRequiredViewAsType fails when an id is missing or its view has another type.
 */
package com.zenvetia.diibear.module.handring.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // Target was set to null on the first call, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLoadMoreRecyclerView = null;
    target.noDataText = null;
    target.title_bar = null;
  }
}
