/*
 * Looks up the avatar, name, type label, time and description views of a RecipesViewHolder and
 * stores them in its fields. unbind nulls them once. The field names and ids match
 * LeaveViewHolder's, so item_recipes_home must provide the same five ids with the same classes.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonCourseAdapter$RecipesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set. It is nulled first in unbind, so a second call is caught.
   */
  private CommonCourseAdapter.RecipesViewHolder target;

  public CommonCourseAdapter$RecipesViewHolder_ViewBinding(CommonCourseAdapter.RecipesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, naming the field in
    // the message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.RecipesViewHolder target = this.target;
    // Stops a second unbind. target is already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserNameView = null;
    target.textType = null;
    target.mTimeView = null;
    target.mDescTV = null;
  }
}
