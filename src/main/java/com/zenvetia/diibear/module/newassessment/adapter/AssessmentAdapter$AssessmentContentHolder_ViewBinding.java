/*
 * Wires the four views of an AssessmentContentHolder to their ids in the row view given to the
 * constructor, and clears them again on unbind. The target is held until unbind, which releases it
 * and nulls each view field, so a second unbind call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentAdapter$AssessmentContentHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.AssessmentContentHolder target;

  public AssessmentAdapter$AssessmentContentHolder_ViewBinding(
      AssessmentAdapter.AssessmentContentHolder target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_perfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'iv_perfect'", ImageView.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.iv_commom = Utils.findRequiredViewAsType(source, R.id.iv_commom, "field 'iv_commom'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.AssessmentContentHolder target = this.target;
    // Guards against a repeated unbind: the first call nulls target just below, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_perfect = null;
    target.iv_good = null;
    target.iv_commom = null;
  }
}
