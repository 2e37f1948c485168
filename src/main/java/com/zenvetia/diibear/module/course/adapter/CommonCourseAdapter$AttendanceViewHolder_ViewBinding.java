/*
 * Fills the six view fields of an AttendanceViewHolder from its item view, and releases them on
 * unbind. The constructor does one required lookup per field. unbind clears the stored holder
 * before nulling the fields, so it can succeed only once per binding.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class CommonCourseAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated. It becomes null after unbind, and the guard there checks for that.
   */
  private CommonCourseAdapter.AttendanceViewHolder target;

  public CommonCourseAdapter$AttendanceViewHolder_ViewBinding(CommonCourseAdapter.AttendanceViewHolder target,
      View source) {
    this.target = target;

    // Several field names differ from their ids: textType comes from text_msg_type, textDesc from
    // text_pick_by_name, and imgImage from img_sign_info. Rename ids and fields together. Each
    // lookup throws if the id is absent or the view has another class.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_pick_by_name, "field 'textDesc'", TextView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_sign_info, "field 'imgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.AttendanceViewHolder target = this.target;
    // Guards against unbinding twice. The first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.imgAvatar = null;
    target.textTime = null;
    target.textType = null;
    target.textDesc = null;
    target.imgImage = null;
  }
}
