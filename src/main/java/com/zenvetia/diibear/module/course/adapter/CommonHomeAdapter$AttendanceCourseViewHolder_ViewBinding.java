/*
 * Binds the four views of an attendance or course-reminder row into the holder's package-visible
 * fields by resource id, and clears them again on unbind. Utils.findRequiredViewAsType looks up
 * each id under source and fails if the view is missing or of another type. unbind nulls the
 * holder's fields and its own target, so a second unbind throws.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonHomeAdapter$AttendanceCourseViewHolder_ViewBinding implements Unbinder {
  private CommonHomeAdapter.AttendanceCourseViewHolder target;

  @UiThread
  public CommonHomeAdapter$AttendanceCourseViewHolder_ViewBinding(
      CommonHomeAdapter.AttendanceCourseViewHolder target, View source) {
    this.target = target;

    target.tv_course_signed_date = Utils.findRequiredViewAsType(source, R.id.tv_course_signed_date, "field 'tv_course_signed_date'", CustomerTextView.class);
    target.tv_course_signed_content = Utils.findRequiredViewAsType(source, R.id.tv_course_signed_content, "field 'tv_course_signed_content'", CustomerTextView.class);
    target.iv_attendance = Utils.findRequiredViewAsType(source, R.id.iv_attendance, "field 'iv_attendance'", ImageView.class);
    target.tv_course_title_name = Utils.findRequiredViewAsType(source, R.id.tv_course_title_name, "field 'tv_course_title_name'", CustomerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are nulled, so any later call sees null
    // and throws instead of clearing twice.
    CommonHomeAdapter.AttendanceCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course_signed_date = null;
    target.tv_course_signed_content = null;
    target.iv_attendance = null;
    target.tv_course_title_name = null;
  }
}
