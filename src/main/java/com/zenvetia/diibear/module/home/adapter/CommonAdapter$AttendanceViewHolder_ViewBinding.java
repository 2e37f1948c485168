/*
 * Connects an AttendanceViewHolder to its row layout. The constructor looks up six required views
 * in the source view by id, checks that each is a TextView or ImageView, and stores it in the
 * holder's fields; it throws if a view is missing or has the wrong class. unbind nulls those
 * fields once, and the saved target is the only state it keeps, so a second call finds it null and
 * throws.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class CommonAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  private CommonAdapter.AttendanceViewHolder target;

  public CommonAdapter$AttendanceViewHolder_ViewBinding(CommonAdapter.AttendanceViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_pick_by_name, "field 'textDesc'", TextView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_sign_info, "field 'imgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonAdapter.AttendanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes the guard above reject any later unbind call.
    this.target = null;

    target.textName = null;
    target.imgAvatar = null;
    target.textTime = null;
    target.textType = null;
    target.textDesc = null;
    target.imgImage = null;
  }
}
