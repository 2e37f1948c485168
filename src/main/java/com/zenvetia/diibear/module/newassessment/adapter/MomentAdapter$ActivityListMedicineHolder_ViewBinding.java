/*
 * Binds nine child views of a medicine list item into a MomentAdapter.ActivityListMedicineHolder:
 * avatar, type, date and description texts, teacher header and name, and three photo slots. The
 * constructor looks each view up by id with a class check, and unbind nulls the same nine fields.
 * This binding finds no time or food views, unlike the food holder binding.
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

public class MomentAdapter$ActivityListMedicineHolder_ViewBinding implements Unbinder {
    private MomentAdapter.ActivityListMedicineHolder target;

    /**
     * The source view must hold all nine ids, and a missing id or mismatched class throws
     * IllegalStateException naming the field.
     */
    public MomentAdapter$ActivityListMedicineHolder_ViewBinding(MomentAdapter.ActivityListMedicineHolder target,
                                                                View source) {
        this.target = target;
        target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar,
                "field 'imgActivityListItemAvatar'", ImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type,
                "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date,
                "field 'textActivityListItemDate'", CustomerTextView.class);
        target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc,
                "field 'textActivityListItemDesc'", CustomerTextView.class);
        // The description is split into two literals, "field" and " 'img_teacher_header'", which
        // join into the same single message string as in the other bindings.
        target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field" +
                " 'img_teacher_header'", CircleImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'",
                CustomerTextView.class);
        target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'",
                RatioValueImageView.class);
        target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'",
                RatioValueImageView.class);
        target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'",
                RatioValueImageView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied before this.target is nulled, and that null makes a second unbind
        // throw instead of repeating the clear.
        MomentAdapter.ActivityListMedicineHolder target = this.target;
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
    }
}
