/*
 * Connects the views of one food row to the fields of
 * FamilyTaskDetailAdapter.ActivityListFoodHolder, and later lets them go. The constructor looks up
 * twelve ids inside the row's root view and stores each cast result in the holder. unbind() clears
 * the same twelve fields. The target reference is the only state and shows whether the bindings
 * are live, so the constructor runs first and unbind() may succeed only once.
 */
package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class FamilyTaskDetailAdapter$ActivityListFoodHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind(). A null value means the holder's
   * fields have already been released.
   */
  private com.zenvetia.diibear.module.family_task.adapter.FamilyTaskDetailAdapter.ActivityListFoodHolder target;

  /**
   * source must be the root of the inflated row, because every id below is searched for only
   * within that view's subtree.
   */
  public FamilyTaskDetailAdapter$ActivityListFoodHolder_ViewBinding(FamilyTaskDetailAdapter.ActivityListFoodHolder target, View source) {
    this.target = target;

    // Each lookup fails fast. If the id is absent, or the view found is not the requested class,
    // ButterKnife throws and the holder never gets a usable set of fields. The quoted field name
    // is used only in that error message.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    // The field extActivityListItemfood is paired with id text_activity_list_item_food. Because
    // the field name and the id differ, search by id when tracing this view in the layout.
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local and this.target is nulled before any field is cleared.
    // A repeated unbind() therefore hits the null check and throws instead of clearing an already
    // cleared holder.
    FamilyTaskDetailAdapter.ActivityListFoodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder from keeping this row's views reachable after
    // unbinding.
    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.textActivityListItemTime = null;
    target.textActivityListItemDesc = null;
    target.extActivityListItemfood = null;
    target.extActivityListItemfoodOption = null;
    target.img_teacher_header = null;
    target.tv_teacher_name = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
  }
}
