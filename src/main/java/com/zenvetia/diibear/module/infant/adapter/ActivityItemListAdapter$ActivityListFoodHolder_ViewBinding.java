/*
 * Connects the child views of one food row to the fields of an
 * ActivityItemListAdapter.ActivityListFoodHolder and later disconnects them. The constructor looks
 * up twelve views by resource id inside the given source view and stores each one in a holder
 * field. unbind then drops this binding's reference to the holder and sets the same twelve fields
 * back to null. Construction must come before unbind, and unbind may run only once per instance.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityItemListAdapter$ActivityListFoodHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It stays non-null from construction until the first unbind,
   * and its null state is what marks the binding as spent.
   */
  private ActivityItemListAdapter.ActivityListFoodHolder target;

  public ActivityItemListAdapter$ActivityListFoodHolder_ViewBinding(
      ActivityItemListAdapter.ActivityListFoodHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source, so ids reused by other row layouts do not collide.
    // A missing id, or a view of another class, stops binding with an IllegalStateException whose
    // message quotes the field string passed here.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    // The teacher header is checked as CircleImageView, so the layout must place that class under
    // img_teacher_header or binding fails here.
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", ImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", ImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityItemListAdapter.ActivityListFoodHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the holder even
    // though the local copy is still used to finish clearing below.
    this.target = null;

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
