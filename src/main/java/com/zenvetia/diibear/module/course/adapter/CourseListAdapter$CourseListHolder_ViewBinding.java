/*
 * Binds the six views of a course row, one button and five text views, by looking each up by id in
 * the inflated row and storing it in the matching field of the holder. unbind reverses this: it
 * clears the stored holder before nulling the fields, so a second call throws rather than working
 * on a holder that is already released.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

import me.grantland.widget.AutofitTextView;

public class CourseListAdapter$CourseListHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.CourseListHolder target;

  @UiThread
  public CourseListAdapter$CourseListHolder_ViewBinding(CourseListAdapter.CourseListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or the view has another type, so
    // the layout must carry all six ids.
    target.btn_course_signed = Utils.findRequiredViewAsType(source, R.id.btn_course_signed, "field 'btn_course_signed'", Button.class);
    target.tv_course_class = Utils.findRequiredViewAsType(source, R.id.tv_course_class, "field 'tv_course_class'", CustomerTextView.class);
    target.tv_course_room = Utils.findRequiredViewAsType(source, R.id.tv_course_room, "field 'tv_course_room'", CustomerTextView.class);
    target.tv_spare_time = Utils.findRequiredViewAsType(source, R.id.tv_spare_time, "field 'tv_spare_time'", CustomerTextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", CustomerTextView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.CourseListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_course_signed = null;
    target.tv_course_class = null;
    target.tv_course_room = null;
    target.tv_spare_time = null;
    target.tv_class_time = null;
    target.tv_course_title = null;
  }
}
