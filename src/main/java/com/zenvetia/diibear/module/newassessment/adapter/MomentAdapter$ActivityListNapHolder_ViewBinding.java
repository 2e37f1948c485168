/*
 * Binds ten child views of a nap list item into a MomentAdapter.ActivityListNapHolder, and unbind
 * later releases them. The views are the same nine as the medicine binding plus
 * text_activity_list_item_quality. The constructor must run first, and it fails with
 * IllegalStateException if any id is missing or has the wrong class. unbind nulls those ten fields
 * and may be called only once.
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

public class MomentAdapter$ActivityListNapHolder_ViewBinding implements Unbinder {
    private MomentAdapter.ActivityListNapHolder target;

    /**
     * Each lookup below is required, so the source layout must contain all ten ids.
     */
    public MomentAdapter$ActivityListNapHolder_ViewBinding(MomentAdapter.ActivityListNapHolder target, View source) {
        this.target = target;
        target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
        target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
        target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
        target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
        // text_activity_list_item_quality keeps the same name as its id and is a CustomerTextView;
        // it is the one view this binding has that the medicine binding lacks.
        target.text_activity_list_item_quality = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_quality, "field 'text_activity_list_item_quality'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        // Copying the holder to a local and clearing the field first turns a second unbind into an
        // IllegalStateException, while the local still lets the ten fields be nulled.
        MomentAdapter.ActivityListNapHolder target = this.target;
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
