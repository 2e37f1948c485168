/*
 * Binds tv_title of ParentAdapter.AssessmentTitleHolder as a CustomerTextView found by id, and
 * unbind nulls it again. The lookup throws if the title row layout lacks that id or the view has a
 * different class.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ParentAdapter$AssessmentTitleHolder_ViewBinding implements Unbinder {
  private ParentAdapter.AssessmentTitleHolder target;

  public ParentAdapter$AssessmentTitleHolder_ViewBinding(ParentAdapter.AssessmentTitleHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    ParentAdapter.AssessmentTitleHolder target = this.target;
    // unbind is single-use: once the target is cleared, another call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
