/*
 * Wires the views of an AssessmentContentHolder. The constructor looks up one text view and three
 * image views inside the item view and stores them in the holder's fields, and unbind clears them
 * again.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentDetailAdapter$AssessmentContentHolder_ViewBinding implements Unbinder {
  private AssessmentDetailAdapter.AssessmentContentHolder target;

  public AssessmentDetailAdapter$AssessmentContentHolder_ViewBinding(AssessmentDetailAdapter.AssessmentContentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent from the layout or
    // the view has another type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_perfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'iv_perfect'", ImageView.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.iv_commom = Utils.findRequiredViewAsType(source, R.id.iv_commom, "field 'iv_commom'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailAdapter.AssessmentContentHolder target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_perfect = null;
    target.iv_good = null;
    target.iv_commom = null;
  }
}
