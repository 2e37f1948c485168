/*
 * Binds the title text view and the point row of an AssessmentUpdateAdapter header into
 * AssessmentTitleHolder, and unbind sets both back to null. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentUpdateAdapter$AssessmentTitleHolder_ViewBinding implements Unbinder {
  private AssessmentUpdateAdapter.AssessmentTitleHolder target;

  @UiThread
  public AssessmentUpdateAdapter$AssessmentTitleHolder_ViewBinding(AssessmentUpdateAdapter.AssessmentTitleHolder target,
      View source) {
    this.target = target;

    // tv_title must be a CustomerTextView in the header layout, or the lookup throws.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
    target.linear_point = Utils.findRequiredViewAsType(source, R.id.linear_point, "field 'linear_point'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentUpdateAdapter.AssessmentTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.linear_point = null;
  }
}
