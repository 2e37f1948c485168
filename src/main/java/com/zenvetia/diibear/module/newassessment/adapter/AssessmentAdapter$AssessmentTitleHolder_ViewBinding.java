/*
 * Finds the title text and the linear_point layout in an AssessmentTitleHolder's row view and
 * stores them on the holder; unbind later nulls both fields and the target reference, and throws
 * if the target is already gone.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentAdapter$AssessmentTitleHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.AssessmentTitleHolder target;

  public AssessmentAdapter$AssessmentTitleHolder_ViewBinding(AssessmentAdapter.AssessmentTitleHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
    // linear_point is kept so that bindData can show or hide it for each row.
    target.linear_point = Utils.findRequiredViewAsType(source, R.id.linear_point, "field 'linear_point'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.AssessmentTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.linear_point = null;
  }
}
