/*
 * Connects LessonListFragment's rvDetail field to the rv_list RecyclerView in the inflated view
 * and clears that field again on unbind. A second unbind throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class LessonListFragment_ViewBinding implements Unbinder {
  private LessonListFragment target;

  public LessonListFragment_ViewBinding(LessonListFragment target, View source) {
    this.target = target;

    // Fails with an exception if rv_list is absent or is not a RecyclerView.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
