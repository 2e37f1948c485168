/*
 * Looks up the nine views of a medicine row by id, casts each to the type its holder field
 * declares, and stores them in the holder so binding code can use them directly. unbind nulls
 * every field and the stored target, so the holder no longer refers to the row's views. A second
 * unbind call throws IllegalStateException because the target is already null.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityMedicineListAdapter$ActivityListMedicineHolder_ViewBinding implements Unbinder {
  private ActivityMedicineListAdapter.ActivityListMedicineHolder target;

  public ActivityMedicineListAdapter$ActivityListMedicineHolder_ViewBinding(
      ActivityMedicineListAdapter.ActivityListMedicineHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks one of these ids or has the wrong view type
    // there, construction throws rather than leaving a null field, and the quoted field name
    // appears in the error.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    target.imageView_teacher = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'imageView_teacher'", CircleImageView.class);
    target.textView_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'textView_teacher'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", ImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", ImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityMedicineListAdapter.ActivityListMedicineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the null check
    // above instead of clearing a holder twice.
    this.target = null;

    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.textActivityListItemDesc = null;
    target.imageView_teacher = null;
    target.textView_teacher = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
  }
}
