/*
 * Connects a sticky date header holder to its inflated view: the constructor finds the date
 * TextView and the child_report layout by id and stores them on the holder, and unbind later drops
 * those references. Construction comes before unbind, and unbind works only once.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ActivityListPhotoAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
  private ActivityListPhotoAdapter.ActivityListHeaderHolder target;

  public ActivityListPhotoAdapter$ActivityListHeaderHolder_ViewBinding(ActivityListPhotoAdapter.ActivityListHeaderHolder target,
      View source) {
    this.target = target;

    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
    target.child_report = Utils.findRequiredViewAsType(source, R.id.child_report, "field 'child_report'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityListPhotoAdapter.ActivityListHeaderHolder target = this.target;
    // Nulling this.target before the fields are cleared makes a second unbind call throw
    // IllegalStateException here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.child_report = null;
  }
}
