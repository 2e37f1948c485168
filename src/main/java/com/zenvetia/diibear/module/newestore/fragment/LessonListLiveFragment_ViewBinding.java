/*
 * Assigns LessonListLiveFragment's rvDetail from the rv_list RecyclerView in the given view and
 * sets it back to null on unbind.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class LessonListLiveFragment_ViewBinding implements Unbinder {
  private LessonListLiveFragment target;

  public LessonListLiveFragment_ViewBinding(LessonListLiveFragment target, View source) {
    this.target = target;

    // Binding fails with an exception when rv_list is missing or has another view type.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonListLiveFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
