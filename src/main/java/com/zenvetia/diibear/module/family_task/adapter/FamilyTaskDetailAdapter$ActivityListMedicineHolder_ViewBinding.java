/*
 * Binds nine views of a medicine row into FamilyTaskDetailAdapter.ActivityListMedicineHolder and
 * releases them in unbind(). The constructor must run first. After one successful unbind(), the
 * binding is spent. Its lookups match the food binding's except that there is no time field and no
 * food-option field, so this row's layout needs only the ids requested here.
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

public class FamilyTaskDetailAdapter$ActivityListMedicineHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(). Its null state is the guard against
   * double release.
   */
  private com.zenvetia.diibear.module.family_task.adapter.FamilyTaskDetailAdapter.ActivityListMedicineHolder target;

  public FamilyTaskDetailAdapter$ActivityListMedicineHolder_ViewBinding(FamilyTaskDetailAdapter.ActivityListMedicineHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from source or the view has another class. The
    // quoted field name appears only in that message.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    // img_teacher_header must be a CircleImageView, while the avatar above is accepted as any
    // ImageView.
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second call throws instead of repeating the
    // work.
    FamilyTaskDetailAdapter.ActivityListMedicineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, one to one.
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
