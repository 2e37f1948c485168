/*
 * Binds the content text and the three rating ImageButtons of
 * ParentAdapter.AssessmentContentHolder by resource id, and unbind clears them again. It runs from
 * ButterKnife.bind inside that holder's constructor, so these fields are already set when the
 * constructor attaches click listeners to the buttons.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ParentAdapter$AssessmentContentHolder_ViewBinding implements Unbinder {
  private ParentAdapter.AssessmentContentHolder target;

  public ParentAdapter$AssessmentContentHolder_ViewBinding(ParentAdapter.AssessmentContentHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_perfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'iv_perfect'", ImageButton.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageButton.class);
    target.iv_commom = Utils.findRequiredViewAsType(source, R.id.iv_commom, "field 'iv_commom'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ParentAdapter.AssessmentContentHolder target = this.target;
    // A second unbind finds the reference null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_perfect = null;
    target.iv_good = null;
    target.iv_commom = null;
  }
}
