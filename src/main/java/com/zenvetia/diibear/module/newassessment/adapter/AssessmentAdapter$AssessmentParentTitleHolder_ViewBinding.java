/*
 * Attaches the tv_title view, found by id as a CustomerTextView, to an
 * AssessmentParentTitleHolder, and detaches it on unbind; a null stored target marks the binding
 * as already cleared.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentAdapter$AssessmentParentTitleHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.AssessmentParentTitleHolder target;

  public AssessmentAdapter$AssessmentParentTitleHolder_ViewBinding(
      AssessmentAdapter.AssessmentParentTitleHolder target, View source) {
    this.target = target;

    // The lookup casts to CustomerTextView, so the layout's tv_title must be of that type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.AssessmentParentTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
