/*
 * Binds ten views of a potty row into FamilyTaskDetailAdapter.ActivityListPottyHolder and releases
 * them in unbind(). It has a time field and a food-option field but, unlike the food binding, no
 * date or food field. It also requests the avatar as a CircleImageView rather than an ImageView.
 * unbind() may succeed only once after construction.
 */
package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class FamilyTaskDetailAdapter$ActivityListPottyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(). Its null state marks the binding as
   * released.
   */
  private com.zenvetia.diibear.module.family_task.adapter.FamilyTaskDetailAdapter.ActivityListPottyHolder target;

  public FamilyTaskDetailAdapter$ActivityListPottyHolder_ViewBinding(FamilyTaskDetailAdapter.ActivityListPottyHolder target, View source) {
    this.target = target;

    // The avatar here must be a CircleImageView. The other bindings in this package accept any
    // ImageView for the same id, so this row's layout is stricter, and a plain ImageView under
    // this id would fail the cast.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", CircleImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    // extActivityListItemfoodOption reads id text_activity_list_item_food_option in this row too.
    // Find it by id, since the field name differs.
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
    // tv_teacher_name is bound after the photos, but the order of lookups does not change the
    // outcome. Each one either succeeds or throws on its own.
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before any field is touched, so a second call throws at the check.
    FamilyTaskDetailAdapter.ActivityListPottyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same ten fields the constructor set, including tv_teacher_name at the end.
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
