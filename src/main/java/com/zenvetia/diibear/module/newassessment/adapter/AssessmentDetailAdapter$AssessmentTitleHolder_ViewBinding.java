/*
 * Connects an AssessmentTitleHolder to five views in its item layout: title and sub-title text, a
 * point row, a table and a divider image. The constructor resolves them by id with type checks,
 * and unbind nulls them so the holder no longer references the views.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentDetailAdapter$AssessmentTitleHolder_ViewBinding implements Unbinder {
  private AssessmentDetailAdapter.AssessmentTitleHolder target;

  public AssessmentDetailAdapter$AssessmentTitleHolder_ViewBinding(AssessmentDetailAdapter.AssessmentTitleHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
    target.linear_point = Utils.findRequiredViewAsType(source, R.id.linear_point, "field 'linear_point'", LinearLayout.class);
    // The holder shows or hides this table and the divider image according to the sub-domain flag,
    // so both must exist in the layout even when hidden.
    target.tablelayout02 = Utils.findRequiredViewAsType(source, R.id.tablelayout02, "field 'tablelayout02'", TableLayout.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", CustomerTextView.class);
    target.main_child_line = Utils.findRequiredViewAsType(source, R.id.main_child_line, "field 'main_child_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailAdapter.AssessmentTitleHolder target = this.target;
    // Guards against a double release: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.linear_point = null;
    target.tablelayout02 = null;
    target.tv_sub_title = null;
    target.main_child_line = null;
  }
}
