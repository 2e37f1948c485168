/*
 * Fills the seven text views of an attendance history row by looking each up by id in the inflated
 * row and storing it in the holder's field of the same name. unbind clears the stored holder first
 * and then nulls every field, so the holder keeps no views once released and a repeated call
 * throws instead of running twice.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class HistorySignAdapter$HistorySignViewHolder_ViewBinding implements Unbinder {
  private HistorySignAdapter.HistorySignViewHolder target;

  @UiThread
  public HistorySignAdapter$HistorySignViewHolder_ViewBinding(HistorySignAdapter.HistorySignViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a CustomerTextView makes this lookup throw, naming the
    // field in the message.
    target.tv_signed_course_classroom = Utils.findRequiredViewAsType(source, R.id.tv_signed_course_classroom, "field 'tv_signed_course_classroom'", CustomerTextView.class);
    target.tv_signed_course_class = Utils.findRequiredViewAsType(source, R.id.tv_signed_course_class, "field 'tv_signed_course_class'", CustomerTextView.class);
    target.tv_signed_leftcourse = Utils.findRequiredViewAsType(source, R.id.tv_signed_leftcourse, "field 'tv_signed_leftcourse'", CustomerTextView.class);
    target.tv_signed_tempure = Utils.findRequiredViewAsType(source, R.id.tv_signed_tempure, "field 'tv_signed_tempure'", CustomerTextView.class);
    target.tv_signed_attendance = Utils.findRequiredViewAsType(source, R.id.tv_signed_attendance, "field 'tv_signed_attendance'", CustomerTextView.class);
    target.tv_signed_time = Utils.findRequiredViewAsType(source, R.id.tv_signed_time, "field 'tv_signed_time'", CustomerTextView.class);
    target.tv_signed_course_type = Utils.findRequiredViewAsType(source, R.id.tv_signed_course_type, "field 'tv_signed_course_type'", CustomerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySignAdapter.HistorySignViewHolder target = this.target;
    // A null stored holder marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_signed_course_classroom = null;
    target.tv_signed_course_class = null;
    target.tv_signed_leftcourse = null;
    target.tv_signed_tempure = null;
    target.tv_signed_attendance = null;
    target.tv_signed_time = null;
    target.tv_signed_course_type = null;
  }
}
