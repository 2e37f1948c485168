/*
 * Binds the one title view, a CustomerTextView, of an AssessmentParentTitleHolder when constructed
 * and releases it on unbind. Unbind may run only once, since a second call finds no target and
 * throws.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentDetailAdapter$AssessmentParentTitleHolder_ViewBinding implements Unbinder {
  private AssessmentDetailAdapter.AssessmentParentTitleHolder target;

  public AssessmentDetailAdapter$AssessmentParentTitleHolder_ViewBinding(
      AssessmentDetailAdapter.AssessmentParentTitleHolder target, View source) {
    this.target = target;

    // The view must be a CustomerTextView, not just any TextView, or the lookup throws.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailAdapter.AssessmentParentTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
