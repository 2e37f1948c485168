/*
 * Connects the four views of an AttendanceCourseViewHolder to its fields and later disconnects
 * them. The constructor looks up each view by id in the item view and stores it in the holder.
 * unbind drops the holder reference first and then nulls the same four fields, so a second unbind
 * call fails instead of touching the holder again.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonCourseAdapter$AttendanceCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by the first unbind, and the null check at
   * the top of unbind relies on that.
   */
  private CommonCourseAdapter.AttendanceCourseViewHolder target;

  public CommonCourseAdapter$AttendanceCourseViewHolder_ViewBinding(CommonCourseAdapter.AttendanceCourseViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is missing from the layout or the view is not the given class.
    // The quoted field text names the culprit in that error. tv_course_signed_date and
    // tv_course_signed_content must both exist in item_home_course_page, because both course
    // message types use this layout.
    target.tv_course_signed_date = Utils.findRequiredViewAsType(source, R.id.tv_course_signed_date, "field 'tv_course_signed_date'", CustomerTextView.class);
    target.tv_course_signed_content = Utils.findRequiredViewAsType(source, R.id.tv_course_signed_content, "field 'tv_course_signed_content'", CustomerTextView.class);
    target.iv_attendance = Utils.findRequiredViewAsType(source, R.id.iv_attendance, "field 'iv_attendance'", ImageView.class);
    target.tv_course_title_name = Utils.findRequiredViewAsType(source, R.id.tv_course_title_name, "field 'tv_course_title_name'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.AttendanceCourseViewHolder target = this.target;
    // A repeated unbind ends here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course_signed_date = null;
    target.tv_course_signed_content = null;
    target.iv_attendance = null;
    target.tv_course_title_name = null;
  }
}
