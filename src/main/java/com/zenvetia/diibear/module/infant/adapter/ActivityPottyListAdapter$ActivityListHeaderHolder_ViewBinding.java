/*
 * Attaches the date TextView of a sticky header row to its holder's field, and clears that field
 * again on unbind. The binding keeps the holder only until unbind runs.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ActivityPottyListAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
  private ActivityPottyListAdapter.ActivityListHeaderHolder target;

  public ActivityPottyListAdapter$ActivityListHeaderHolder_ViewBinding(
      ActivityPottyListAdapter.ActivityListHeaderHolder target, View source) {
    this.target = target;

    // Finds the view by id and casts it to TextView; if the row lacks that id the lookup fails,
    // naming the quoted field in its message.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPottyListAdapter.ActivityListHeaderHolder target = this.target;
    // A second unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
  }
}
