/*
 * Binds the list and the no-data text views of ExpertSuggestionActivity to its fields, searching
 * the window's decor view or a given root, and nulls them again on unbind. findRequiredViewAsType
 * fails when an id is missing or the view's type does not match.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

public class ExpertSuggestionActivity_ViewBinding implements Unbinder {
  private ExpertSuggestionActivity target;

  public ExpertSuggestionActivity_ViewBinding(ExpertSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertSuggestionActivity_ViewBinding(ExpertSuggestionActivity target, View source) {
    this.target = target;

    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpertSuggestionActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLoadMoreRecyclerView = null;
    target.noDataText = null;
  }
}
