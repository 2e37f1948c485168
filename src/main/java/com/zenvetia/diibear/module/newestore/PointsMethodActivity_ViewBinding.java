/*
 * ButterKnife view binder for the points rules screen: it assigns the title bar and list views
 * from the layout to the activity's fields and sets them back to null on unbind. A missing view id
 * makes `findRequiredViewAsType` fail.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class PointsMethodActivity_ViewBinding implements Unbinder {
  private PointsMethodActivity target;

  public PointsMethodActivity_ViewBinding(PointsMethodActivity target) {
    // The views are looked up in the window's decor view, so the layout must be inflated before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PointsMethodActivity_ViewBinding(PointsMethodActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointsMethodActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields so the binder keeps
    // no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
  }
}
