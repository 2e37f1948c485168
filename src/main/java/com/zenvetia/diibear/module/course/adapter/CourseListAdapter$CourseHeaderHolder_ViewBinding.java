/*
 * Finds the header row's button by id in the row view and stores it in the holder; unbind then
 * nulls both the holder reference and that field.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;

public class CourseListAdapter$CourseHeaderHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.CourseHeaderHolder target;

  @UiThread
  public CourseListAdapter$CourseHeaderHolder_ViewBinding(CourseListAdapter.CourseHeaderHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view found is not a
    // CustomerButton.
    target.btn_history_signed = Utils.findRequiredViewAsType(source, R.id.btn_history_signed, "field 'btn_history_signed'", CustomerButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.CourseHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_history_signed = null;
  }
}
