/*
 * Connects the header holder's date text and report container to views found by id in an inflated
 * header row. unbind clears both links and drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ActivityMedicineListAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
  private ActivityMedicineListAdapter.ActivityListHeaderHolder target;

  public ActivityMedicineListAdapter$ActivityListHeaderHolder_ViewBinding(
      ActivityMedicineListAdapter.ActivityListHeaderHolder target, View source) {
    this.target = target;

    // Both lookups are required: if the header layout lacks either id, or holds a view of another
    // type there, construction throws instead of leaving a null field.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
    target.child_report = Utils.findRequiredViewAsType(source, R.id.child_report, "field 'child_report'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMedicineListAdapter.ActivityListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.child_report = null;
  }
}
