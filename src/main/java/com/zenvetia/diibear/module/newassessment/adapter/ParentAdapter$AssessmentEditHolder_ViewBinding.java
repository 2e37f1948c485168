/*
 * Binds the single tv_language text view of ParentAdapter.AssessmentEditHolder by id, and unbind
 * nulls it again. The lookup throws if the row layout lacks that id or holds a view that is not a
 * TextView.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ParentAdapter$AssessmentEditHolder_ViewBinding implements Unbinder {
  private ParentAdapter.AssessmentEditHolder target;

  public ParentAdapter$AssessmentEditHolder_ViewBinding(ParentAdapter.AssessmentEditHolder target,
      View source) {
    this.target = target;

    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentAdapter.AssessmentEditHolder target = this.target;
    // unbind is single-use: once the target is cleared, another call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_language = null;
  }
}
