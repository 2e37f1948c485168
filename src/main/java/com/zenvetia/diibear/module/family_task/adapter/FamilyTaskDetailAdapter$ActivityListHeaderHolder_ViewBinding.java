/*
 * Binds the two views of a date header row, a TextView and a LinearLayout, into
 * FamilyTaskDetailAdapter.ActivityListHeaderHolder, and unbind() releases them.
 */
package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class FamilyTaskDetailAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
  private com.zenvetia.diibear.module.family_task.adapter.FamilyTaskDetailAdapter.ActivityListHeaderHolder target;

  public FamilyTaskDetailAdapter$ActivityListHeaderHolder_ViewBinding(FamilyTaskDetailAdapter.ActivityListHeaderHolder target, View source) {
    this.target = target;

    // textHeader is filled from id text_activity_list_header_date. The names differ, so renaming
    // either one must keep this pairing.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
    target.child_report = Utils.findRequiredViewAsType(source, R.id.child_report, "field 'child_report'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyTaskDetailAdapter.ActivityListHeaderHolder target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.child_report = null;
  }
}
