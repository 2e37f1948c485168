/*
 * Connects MyStudyStreetActivity's title bar and list fields to views by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view; the other accepts
 * any root. Both ids must exist with matching types or the lookup fails. unbind nulls both fields,
 * and a second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class MyStudyStreetActivity_ViewBinding implements Unbinder {
  private MyStudyStreetActivity target;

  public MyStudyStreetActivity_ViewBinding(MyStudyStreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStudyStreetActivity_ViewBinding(MyStudyStreetActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyStudyStreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
  }
}
