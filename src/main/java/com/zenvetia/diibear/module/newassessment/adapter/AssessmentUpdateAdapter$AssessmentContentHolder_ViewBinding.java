/*
 * Binds the seven views of an option row in AssessmentUpdateAdapter into AssessmentContentHolder:
 * one text view, three check-mark images and three tappable option rows. The constructor fills the
 * fields from the row's root view when the holder calls ButterKnife.bind, and unbind clears them
 * once.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentUpdateAdapter$AssessmentContentHolder_ViewBinding implements Unbinder {
  private AssessmentUpdateAdapter.AssessmentContentHolder target;

  @UiThread
  public AssessmentUpdateAdapter$AssessmentContentHolder_ViewBinding(AssessmentUpdateAdapter.AssessmentContentHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw IllegalStateException, so
    // the update choice layout must contain all seven ids.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_perfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'iv_perfect'", ImageView.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.iv_commom = Utils.findRequiredViewAsType(source, R.id.iv_commom, "field 'iv_commom'", ImageView.class);
    target.linear_perfect = Utils.findRequiredViewAsType(source, R.id.linear_perfect, "field 'linear_perfect'", LinearLayout.class);
    target.linear_good = Utils.findRequiredViewAsType(source, R.id.linear_good, "field 'linear_good'", LinearLayout.class);
    target.linear_commom = Utils.findRequiredViewAsType(source, R.id.linear_commom, "field 'linear_commom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentUpdateAdapter.AssessmentContentHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_perfect = null;
    target.iv_good = null;
    target.iv_commom = null;
    target.linear_perfect = null;
    target.linear_good = null;
    target.linear_commom = null;
  }
}
