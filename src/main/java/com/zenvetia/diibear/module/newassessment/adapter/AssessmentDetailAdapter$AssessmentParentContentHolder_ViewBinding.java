/*
 * Holds the view lookups for an AssessmentParentContentHolder. Two text views and two image views
 * are found by id in the item view and assigned to the holder, and unbind nulls all four after
 * detaching from the holder.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentDetailAdapter$AssessmentParentContentHolder_ViewBinding implements Unbinder {
  private AssessmentDetailAdapter.AssessmentParentContentHolder target;

  public AssessmentDetailAdapter$AssessmentParentContentHolder_ViewBinding(
      AssessmentDetailAdapter.AssessmentParentContentHolder target, View source) {
    this.target = target;

    // The holder's bindData writes to all four fields, so each must resolve; a missing id throws
    // here rather than later.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.iv_parent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'iv_parent'", ImageView.class);
    target.tv_parent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tv_parent'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailAdapter.AssessmentParentContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are nulled, so a repeated unbind throws at
    // the check above.
    this.target = null;

    target.tv_content = null;
    target.iv_teacher = null;
    target.iv_parent = null;
    target.tv_parent = null;
  }
}
