/*
 * Wires the five view fields of a SignedRecordAdapter.SignedRecordHolder to the matching child
 * views of an inflated row, and later clears them. The constructor finds each view by resource id
 * and type. unbind drops every reference and may run only once per binding.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

public class SignedRecordAdapter$SignedRecordHolder_ViewBinding implements Unbinder {
  private SignedRecordAdapter.SignedRecordHolder target;

  public SignedRecordAdapter$SignedRecordHolder_ViewBinding(
      SignedRecordAdapter.SignedRecordHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // description string names the field in that error.
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", CustomerTextView.class);
    target.tv_signed_time = Utils.findRequiredViewAsType(source, R.id.tv_signed_time, "field 'tv_signed_time'", CustomerTextView.class);
    target.btn_apply_course = Utils.findRequiredViewAsType(source, R.id.btn_apply_course, "field 'btn_apply_course'", CustomerButton.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_course_status = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tv_course_status'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    SignedRecordAdapter.SignedRecordHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course_time = null;
    target.tv_signed_time = null;
    target.btn_apply_course = null;
    target.iv_icon = null;
    target.tv_course_status = null;
  }
}
