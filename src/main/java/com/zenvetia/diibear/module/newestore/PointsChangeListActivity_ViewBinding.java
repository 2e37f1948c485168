/*
 * ButterKnife view binder for the points exchange list screen: it looks up the title bar and list
 * views and assigns them to the activity's fields, then clears them on unbind.
 * `findRequiredViewAsType` fails if a view id is missing from the layout.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class PointsChangeListActivity_ViewBinding implements Unbinder {
  private PointsChangeListActivity target;

  public PointsChangeListActivity_ViewBinding(PointsChangeListActivity target) {
    // With no view given, the lookup runs in the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PointsChangeListActivity_ViewBinding(PointsChangeListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointsChangeListActivity target = this.target;
    // A second unbind is an error, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
  }
}
