/*
 * Binds the two views of a header row, a date text and the child_report layout, into an
 * ActivityItemListAdapter.ActivityListHeaderHolder, and clears them again on unbind, which throws
 * if called a second time.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ActivityItemListAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
  private ActivityItemListAdapter.ActivityListHeaderHolder target;

  public ActivityItemListAdapter$ActivityListHeaderHolder_ViewBinding(
      ActivityItemListAdapter.ActivityListHeaderHolder target, View source) {
    this.target = target;

    // The field textHeader is filled from text_activity_list_header_date. A missing id or a
    // non-TextView there throws IllegalStateException.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
    target.child_report = Utils.findRequiredViewAsType(source, R.id.child_report, "field 'child_report'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityItemListAdapter.ActivityListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.child_report = null;
  }
}
