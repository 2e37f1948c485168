/*
 * Looks up the single language text view in an AssessmentEditHolder's item view when built, and
 * sets that field back to null on unbind.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentDetailAdapter$AssessmentEditHolder_ViewBinding implements Unbinder {
  private AssessmentDetailAdapter.AssessmentEditHolder target;

  public AssessmentDetailAdapter$AssessmentEditHolder_ViewBinding(AssessmentDetailAdapter.AssessmentEditHolder target,
      View source) {
    this.target = target;

    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailAdapter.AssessmentEditHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_language = null;
  }
}
