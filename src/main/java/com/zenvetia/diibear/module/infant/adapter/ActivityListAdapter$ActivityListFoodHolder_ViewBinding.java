/*
 * Connects an ActivityListFoodHolder to the views of one inflated item layout and releases them
 * again. The constructor looks up each view by id under the given source view and stores it, cast
 * to the field's type, in the matching holder field. unbind sets the same twelve fields back to
 * null and drops the holder reference, so a second unbind call fails. ActivityListFoodHolder's
 * constructor reaches this class through ButterKnife.bind.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityListAdapter$ActivityListFoodHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ActivityListFoodHolder target;

  /**
   * Every lookup is required: findRequiredViewAsType raises an error naming the quoted field when
   * the id is missing under source or the view is of another class. The food layout must therefore
   * hold all twelve ids, including the photo container and both food rows.
   */
  public ActivityListAdapter$ActivityListFoodHolder_ViewBinding(
      ActivityListAdapter.ActivityListFoodHolder target, View source) {
    this.target = target;

    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.imageView_teacher = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'imageView_teacher'", CircleImageView.class);
    target.textView_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'textView_teacher'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", ImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", ImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityListAdapter.ActivityListFoodHolder target = this.target;
    // The target field doubles as the bound flag. It is nulled before the view fields, so a
    // repeated call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.textActivityListItemDesc = null;
    target.llActivityListItemPhotoContainer = null;
    target.extActivityListItemfood = null;
    target.extActivityListItemfoodOption = null;
    target.imageView_teacher = null;
    target.textView_teacher = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
  }
}
