/*
 * Extends the base swipe-refresh binding. The base constructor binds the inherited views first,
 * then this one looks up the grid and title bar by id and stores them in the activity. unbind
 * clears these two fields before calling the base unbind.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.SwipeRefreshActivity_ViewBinding;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerView;

public class Portfolio2Activity_ViewBinding extends SwipeRefreshActivity_ViewBinding {
  private Portfolio2Activity target;

  @UiThread
  public Portfolio2Activity_ViewBinding(Portfolio2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Portfolio2Activity_ViewBinding(Portfolio2Activity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", GRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    Portfolio2Activity target = this.target;
    // A second unbind throws because target is already null, and the base unbind is not reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBar = null;

    super.unbind();
  }
}
