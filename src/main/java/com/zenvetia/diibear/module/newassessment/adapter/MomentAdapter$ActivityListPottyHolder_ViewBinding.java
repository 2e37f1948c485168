/*
 * Attaches the views of one row to a MomentAdapter.ActivityListPottyHolder. The constructor finds
 * each view in source by id and required class and stores it on the holder, and unbind nulls the
 * same ten fields and forgets the holder. That holder reference is the only shared state, so
 * unbind works once and only after construction.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class MomentAdapter$ActivityListPottyHolder_ViewBinding implements Unbinder {
    private MomentAdapter.ActivityListPottyHolder target;

    /**
     * A missing id or a view of another class makes findRequiredViewAsType throw
     * IllegalStateException with the quoted field name, so the layout passed as source must
     * contain all ten ids.
     */
    public MomentAdapter$ActivityListPottyHolder_ViewBinding(MomentAdapter.ActivityListPottyHolder target, View source) {
        this.target = target;
        target.imgActivityListItemAvatar =  Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", CircleImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
        target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
        // The holder field extActivityListItemfoodOption is filled from the
        // text_activity_list_item_food_option id. The quoted name in the error message matches the
        // field, not the id.
        target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
        target.img_teacher_header =  Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);

        target.photo_one =  Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two =  Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three =  Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);

        target.tv_teacher_name =  Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        MomentAdapter.ActivityListPottyHolder target = this.target;
        // A null target means unbind already ran. The reference is cleared before the holder's
        // fields, so a repeated call throws rather than repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
