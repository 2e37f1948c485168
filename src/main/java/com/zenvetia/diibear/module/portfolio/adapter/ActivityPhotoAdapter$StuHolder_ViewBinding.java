/*
 * Looks up the four child views of an ActivityPhotoAdapter.StuHolder row by resource id and stores
 * them in the holder's fields, then clears those fields again in unbind. The constructor must run
 * before unbind, and unbind may run only once per binding object.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityPhotoAdapter$StuHolder_ViewBinding implements Unbinder {
  private ActivityPhotoAdapter.StuHolder target;

  public ActivityPhotoAdapter$StuHolder_ViewBinding(ActivityPhotoAdapter.StuHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type; the quoted field name is used in that error message.
    target.iv_avator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'iv_avator'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomerTextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", CustomerTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPhotoAdapter.StuHolder target = this.target;
    // A second unbind fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avator = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_type = null;
  }
}
