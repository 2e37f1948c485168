/*
 * Finds the lecture-application form's views in an activity's layout and stores them in the
 * activity's fields. It also routes clicks on the start-time view, the end-time view and the input
 * button to the activity's one onViewClicked method. Every lookup is required, so the constructor
 * throws if an ID is missing or a view has the wrong type. The three View fields exist only so
 * that unbind can detach those listeners. unbind then nulls every bound field and may run only
 * once.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class LectureApplyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which also uses it to detect a second unbind
   * call.
   */
  private LectureApplyReleaseActivity target;

  /**
   * Kept only so unbind can clear this view's listener; the activity reaches the same view through
   * its tvStartTime field.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View btnInputView;

  public LectureApplyReleaseActivity_ViewBinding(LectureApplyReleaseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public LectureApplyReleaseActivity_ViewBinding(LectureApplyReleaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // The view is fetched once, then cast for the field and reused for the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debouncing listener ignores a click that arrives before an earlier click has been fully
    // handled. It captures the constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCourseName = Utils.findRequiredViewAsType(source, R.id.edit_course_name, "field 'editCourseName'", EditText.class);
    target.editCourseContent = Utils.findRequiredViewAsType(source, R.id.edit_course_content, "field 'editCourseContent'", EditText.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    target.editApplyName = Utils.findRequiredViewAsType(source, R.id.edit_apply_name, "field 'editApplyName'", EditText.class);
    target.editApplyContact = Utils.findRequiredViewAsType(source, R.id.edit_apply_contact, "field 'editApplyContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
    target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", Button.class);
    btnInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LectureApplyReleaseActivity target = this.target;
    // A second unbind call fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editCourseName = null;
    target.editCourseContent = null;
    target.editRemarks = null;
    target.editApplyName = null;
    target.editApplyContact = null;
    target.btnInput = null;

    // Removing the listeners drops their hold on the activity, because each one still references
    // it through the captured constructor parameter after this.target is cleared.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnInputView.setOnClickListener(null);
    btnInputView = null;
  }
}
