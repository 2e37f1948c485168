/*
 * Binds the nine views of a medicine row into an
 * ActivityItemListAdapter.ActivityListMedicineHolder: the avatar, the type, date and description
 * texts, a teacher header and name, and three photo slots. unbind releases the same set, and only
 * once. Unlike the food and picture holders, it binds no time or food text, so the layout needs
 * none of those ids.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityItemListAdapter$ActivityListMedicineHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which uses that null to reject a repeat
   * call.
   */
  private ActivityItemListAdapter.ActivityListMedicineHolder target;

  public ActivityItemListAdapter$ActivityListMedicineHolder_ViewBinding(
      ActivityItemListAdapter.ActivityListMedicineHolder target, View source) {
    this.target = target;

    // Lookups run only within source. A missing id or a view of the wrong class throws
    // IllegalStateException carrying the quoted field name.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    // The teacher header must be a CircleImageView in the layout, or this line throws.
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", ImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", ImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityItemListAdapter.ActivityListMedicineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.textActivityListItemDesc = null;
    target.img_teacher_header = null;
    target.tv_teacher_name = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
  }
}
