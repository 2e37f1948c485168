/*
 * Looks up the tv_language TextView in the row view and stores it on an AssessmentEditHolder, then
 * on unbind drops both the holder reference and that field, refusing a second unbind.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentAdapter$AssessmentEditHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.AssessmentEditHolder target;

  public AssessmentAdapter$AssessmentEditHolder_ViewBinding(AssessmentAdapter.AssessmentEditHolder target,
      View source) {
    this.target = target;

    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.AssessmentEditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a second unbind hits the check above.
    this.target = null;

    target.tv_language = null;
  }
}
