/*
 * Wires the views of one five-option row of AssessmentParentUpdateAdapter into the fields of its
 * AssessmentContentHolder, and later releases them. The constructor runs when the holder's own
 * constructor calls ButterKnife.bind. It looks up eleven views by id inside the row's root view:
 * one text view, five check-mark images and five tappable option rows. unbind sets those fields
 * back to null and may succeed only once per binding.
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

public class AssessmentParentUpdateAdapter$AssessmentContentHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AssessmentParentUpdateAdapter.AssessmentContentHolder target;

  @UiThread
  public AssessmentParentUpdateAdapter$AssessmentContentHolder_ViewBinding(
      AssessmentParentUpdateAdapter.AssessmentContentHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when source has no view with the id or the view has
    // another type; the quoted field name only feeds that message, so a layout missing any of
    // these ids fails as soon as the holder is built.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_perfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'iv_perfect'", ImageView.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.iv_commom = Utils.findRequiredViewAsType(source, R.id.iv_commom, "field 'iv_commom'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.iv_five = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'iv_five'", ImageView.class);
    target.linear_perfect = Utils.findRequiredViewAsType(source, R.id.linear_perfect, "field 'linear_perfect'", LinearLayout.class);
    target.linear_good = Utils.findRequiredViewAsType(source, R.id.linear_good, "field 'linear_good'", LinearLayout.class);
    target.linear_commom = Utils.findRequiredViewAsType(source, R.id.linear_commom, "field 'linear_commom'", LinearLayout.class);
    target.linear_four = Utils.findRequiredViewAsType(source, R.id.linear_four, "field 'linear_four'", LinearLayout.class);
    target.linear_five = Utils.findRequiredViewAsType(source, R.id.linear_five, "field 'linear_five'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentParentUpdateAdapter.AssessmentContentHolder target = this.target;
    // The target is cleared before its fields, so any later call reaches this check and throws
    // instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_perfect = null;
    target.iv_good = null;
    target.iv_commom = null;
    target.iv_four = null;
    target.iv_five = null;
    target.linear_perfect = null;
    target.linear_good = null;
    target.linear_commom = null;
    target.linear_four = null;
    target.linear_five = null;
  }
}
