/*
 * Does the same lookup-and-release work for the header row of AssessmentParentUpdateAdapter,
 * filling five AssessmentTitleHolder fields: the title and subtitle text views, a point row, a
 * table and a divider image. The constructor runs once per holder, and unbind nulls the fields,
 * throwing on a second call.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentParentUpdateAdapter$AssessmentTitleHolder_ViewBinding implements Unbinder {
  private AssessmentParentUpdateAdapter.AssessmentTitleHolder target;

  @UiThread
  public AssessmentParentUpdateAdapter$AssessmentTitleHolder_ViewBinding(
      AssessmentParentUpdateAdapter.AssessmentTitleHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the header layout lacks this id or holds another view type;
    // tv_title and tv_sub_title must both be CustomerTextView instances.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
    target.linear_point = Utils.findRequiredViewAsType(source, R.id.linear_point, "field 'linear_point'", LinearLayout.class);
    target.tablelayout02 = Utils.findRequiredViewAsType(source, R.id.tablelayout02, "field 'tablelayout02'", TableLayout.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", CustomerTextView.class);
    target.main_child_line = Utils.findRequiredViewAsType(source, R.id.main_child_line, "field 'main_child_line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentParentUpdateAdapter.AssessmentTitleHolder target = this.target;
    // A second unbind ends here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.linear_point = null;
    target.tablelayout02 = null;
    target.tv_sub_title = null;
    target.main_child_line = null;
  }
}
