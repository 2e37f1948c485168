/*
 * Finds the live detail fragment's RecyclerView by id and assigns it, throwing if it is absent or
 * not a RecyclerView. unbind sets it back to null and can run only once.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class LessonDetailLiveFragment_ViewBinding implements Unbinder {
  private LessonDetailLiveFragment target;

  public LessonDetailLiveFragment_ViewBinding(LessonDetailLiveFragment target, View source) {
    this.target = target;

    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonDetailLiveFragment target = this.target;
    // The target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
