/*
 * Looks up twelve child views of one list item's root view by resource id, checks each against its
 * widget class and stores it in the matching field of a MomentAdapter.ActivityListFoodHolder. The
 * constructor binds once, and unbind later nulls those same fields. Calls must go in that order,
 * with unbind at most once, because unbinding clears the holder reference it depends on.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class MomentAdapter$ActivityListFoodHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views; it stays non-null from construction until the first unbind,
     * and that null marks the bindings as released.
     */
    private MomentAdapter.ActivityListFoodHolder target;

    /**
     * Every id below must exist under source; findRequiredViewAsType throws IllegalStateException
     * when an id is missing or the view is of another class, quoting the field description.
     */
    public MomentAdapter$ActivityListFoodHolder_ViewBinding(MomentAdapter.ActivityListFoodHolder target, View source) {
        this.target = target;
        target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
        target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
        target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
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
        // The holder is copied to a local because this.target is cleared next, yet the fields
        // still need nulling. Example: a first unbind clears it, and a second reads null and
        // throws.
        MomentAdapter.ActivityListFoodHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the twelve fields the constructor set, so the holder stops referencing this
        // item's views.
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
