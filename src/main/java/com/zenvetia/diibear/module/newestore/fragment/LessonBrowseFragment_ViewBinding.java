/*
 * Binds LessonBrowseFragment's rvList field to the view with id rv_list in the given root, and
 * unbind nulls it. A second unbind throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class LessonBrowseFragment_ViewBinding implements Unbinder {
  private LessonBrowseFragment target;

  public LessonBrowseFragment_ViewBinding(LessonBrowseFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonBrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
