/*
 * Fills the share child row holder's avatar image and age text fields from views found by id, and
 * nulls them on unbind.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class ShareChildListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareChildListAdapter.ViewHolder target;

  public ShareChildListAdapter$ViewHolder_ViewBinding(ShareChildListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw an exception naming the field if its id is missing from the row.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.textAge = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'textAge'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareChildListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.textAge = null;
  }
}
