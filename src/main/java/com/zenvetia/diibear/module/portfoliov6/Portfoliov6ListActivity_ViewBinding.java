/*
 * Looks up the activity's recycler view and title bar by id, assigns them to its fields, and
 * unbind sets both fields back to null.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class Portfoliov6ListActivity_ViewBinding implements Unbinder {
  private Portfoliov6ListActivity target;

  @UiThread
  public Portfoliov6ListActivity_ViewBinding(Portfoliov6ListActivity target) {
    // Uses the window's decor view as the root for finding the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Portfoliov6ListActivity_ViewBinding(Portfoliov6ListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change surfaces at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", IRecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    Portfoliov6ListActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title_bar = null;
  }
}
