/*
 * Binds the ten views of a potty row into an ActivityItemListAdapter.ActivityListPottyHolder and
 * nulls them on unbind, which may run only once. The row has a time text and the food option text
 * but no date text or food text, so its layout does not need those ids. Every lookup is confined
 * to the given source view.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityItemListAdapter$ActivityListPottyHolder_ViewBinding implements Unbinder {
  private ActivityItemListAdapter.ActivityListPottyHolder target;

  public ActivityItemListAdapter$ActivityListPottyHolder_ViewBinding(
      ActivityItemListAdapter.ActivityListPottyHolder target, View source) {
    this.target = target;

    // Here the avatar is checked as CircleImageView rather than the ImageView used in the other
    // holders. The potty layout must therefore use CircleImageView under
    // img_activity_list_item_avatar, and the holder field must accept that type.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", CircleImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    // Only the food option text is bound here, not extActivityListItemfood.
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", ImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", ImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", ImageView.class);
    // tv_teacher_name is looked up after the photos in this holder. The order does not matter
    // because each lookup is independent, and unbind clears it last to match.
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    ActivityItemListAdapter.ActivityListPottyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields lets the check above catch a second call.
    this.target = null;

    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemTime = null;
    target.textActivityListItemDesc = null;
    target.extActivityListItemfoodOption = null;
    target.img_teacher_header = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
    target.tv_teacher_name = null;
  }
}
