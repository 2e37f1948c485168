/*
 * Attaches Portfolio4Activity's list and title-bar fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, and each lookup
 * requires a view with that id and type.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class Portfolio4Activity_ViewBinding implements Unbinder {
  private Portfolio4Activity target;

  public Portfolio4Activity_ViewBinding(Portfolio4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Portfolio4Activity_ViewBinding(Portfolio4Activity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", IRecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    Portfolio4Activity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title_bar = null;
  }
}
