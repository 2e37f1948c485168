/*
 * Fills LessonListPointFragment's rvDetail with the rv_list RecyclerView from the given view and
 * clears it on unbind.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class LessonListPointFragment_ViewBinding implements Unbinder {
  private LessonListPointFragment target;

  public LessonListPointFragment_ViewBinding(LessonListPointFragment target, View source) {
    this.target = target;

    // Throws if rv_list cannot be found or is not a RecyclerView.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonListPointFragment target = this.target;
    // Calling unbind a second time throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
