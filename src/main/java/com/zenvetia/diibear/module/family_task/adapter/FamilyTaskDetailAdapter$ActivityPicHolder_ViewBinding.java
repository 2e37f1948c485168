package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

/**
 * Binds the ActivityPicHolder's view fields from an item layout and clears them again on unbind.
 * Each field must exist in the layout with the listed id and type, or binding fails at
 * construction.
 */
public class FamilyTaskDetailAdapter$ActivityPicHolder_ViewBinding implements
        Unbinder {
    private FamilyTaskDetailAdapter.ActivityPicHolder target;

    public FamilyTaskDetailAdapter$ActivityPicHolder_ViewBinding(
            FamilyTaskDetailAdapter.ActivityPicHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given type. The quoted field name only appears in that error message.
        target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
        target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
        target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
        // The field name differs from the id suffix, so a rename must keep the id, the field and
        // the quoted message string in step.
        target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
        target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
        target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
        // The three photo slots are a fixed set, so a layout must provide all three ids even when
        // an item shows fewer pictures.
        target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
    }

    /**
     * Clearing is one-shot: a second call throws rather than silently nulling fields on a holder
     * already released.
     */
    @Override
    public void unbind() {
        FamilyTaskDetailAdapter.ActivityPicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before nulling the fields means a repeated call fails at the check
        // above even if clearing is interrupted.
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
