/*
 * Binds the content text and the two score icons of an AssessmentParentContentHolder to views
 * found by id in its row, and undoes this on unbind. The constructor assigns all three fields at
 * once; unbind nulls them along with the stored target, so it can run only once per binding.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentAdapter$AssessmentParentContentHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.AssessmentParentContentHolder target;

  public AssessmentAdapter$AssessmentParentContentHolder_ViewBinding(
      AssessmentAdapter.AssessmentParentContentHolder target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Each lookup needs its id present in the row layout with the stated view type.
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.iv_parent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'iv_parent'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.AssessmentParentContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_teacher = null;
    target.iv_parent = null;
  }
}
