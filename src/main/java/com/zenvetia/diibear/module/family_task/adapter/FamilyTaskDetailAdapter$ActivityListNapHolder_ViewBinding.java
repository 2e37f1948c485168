/*
 * Binds ten views of a nap row into FamilyTaskDetailAdapter.ActivityListNapHolder and releases
 * them in unbind(). The set is the medicine binding's nine views plus
 * text_activity_list_item_quality. The row layout must therefore contain that extra id, or
 * construction throws. The target reference is the shared state: it is set once here, and unbind()
 * clears it and may succeed only once.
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

public class FamilyTaskDetailAdapter$ActivityListNapHolder_ViewBinding implements Unbinder {
  /**
   * Written in the constructor and nulled at the start of unbind(). A null value means the
   * bindings are gone.
   */
  private FamilyTaskDetailAdapter.ActivityListNapHolder target;

  /**
   * source must be this row's inflated root, because each id is resolved only inside it.
   */
  public FamilyTaskDetailAdapter$ActivityListNapHolder_ViewBinding(FamilyTaskDetailAdapter.ActivityListNapHolder target,
      View source) {
    this.target = target;

    // Each call finds the view by id and casts it. A missing id or a wrong widget class throws at
    // once and names the quoted field.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
    // text_activity_list_item_quality is the one view that sets this binding apart from the
    // medicine binding. Its field keeps the id's name unchanged.
    target.text_activity_list_item_quality = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_quality, "field 'text_activity_list_item_quality'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    // Detaching target before clearing fields makes a repeated unbind() fail at the null check.
    FamilyTaskDetailAdapter.ActivityListNapHolder target = this.target;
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
    target.text_activity_list_item_quality = null;
  }
}
