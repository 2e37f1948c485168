/*
 * Binds the single date TextView of an ActivityListHeaderHolder from the header layout and clears
 * it on unbind; a second unbind throws because the holder reference is already null.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ActivityListAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ActivityListHeaderHolder target;

  public ActivityListAdapter$ActivityListHeaderHolder_ViewBinding(
      ActivityListAdapter.ActivityListHeaderHolder target, View source) {
    this.target = target;

    // This lookup is required, so the header layout must contain this id as a TextView.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityListAdapter.ActivityListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
  }
}
