/*
 * Looks up the five views of a LeaveViewHolder by id and stores them in its fields. unbind
 * releases them once. The leave card reuses the ids iv_avatar, tv_username, text_msg_type,
 * tv_publish_time and tv_desc, so its layout must define all of them with the classes named here.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonCourseAdapter$LeaveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set. unbind nulls this reference first, so that later calls can be
   * detected.
   */
  private CommonCourseAdapter.LeaveViewHolder target;

  public CommonCourseAdapter$LeaveViewHolder_ViewBinding(CommonCourseAdapter.LeaveViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from item_leave_home or the view is of the
    // wrong type. The quoted field name appears in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.LeaveViewHolder target = this.target;
    // Rejects a repeated unbind. target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserNameView = null;
    target.textType = null;
    target.mTimeView = null;
    target.mDescTV = null;
  }
}
