package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

/**
 * Binds the InstructActHolder's fields, including three row containers of three photos each, nine
 * photo slots in all.
 */
public class FamilyTaskDetailAdapter$InstructActHolder_ViewBinding implements
        Unbinder {
    private FamilyTaskDetailAdapter.InstructActHolder target;

    public FamilyTaskDetailAdapter$InstructActHolder_ViewBinding(
            FamilyTaskDetailAdapter.InstructActHolder target, View source) {
        this.target = target;

        // Any id missing from the inflated layout makes this constructor throw, so no field is
        // left half-bound.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", CustomerTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomerTextView.class);
        target.tv_act_name_value = Utils.findRequiredViewAsType(source, R.id.tv_act_name_value, "field 'tv_act_name_value'", CustomerTextView.class);
        target.tv_name_value = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tv_name_value'", CustomerTextView.class);
        target.tv_purpose_value = Utils.findRequiredViewAsType(source, R.id.tv_purpose_value, "field 'tv_purpose_value'", CustomerTextView.class);
        target.tv_purpose_indirect_value = Utils.findRequiredViewAsType(source, R.id.tv_purpose_indirect_value, "field 'tv_purpose_indirect_value'", CustomerTextView.class);
        // Row containers are bound alongside their photos so that whole rows can be handled
        // together, while single slots are still reachable.
        target.ll_pic_one = Utils.findRequiredViewAsType(source, R.id.ll_pic_one, "field 'll_pic_one'", LinearLayout.class);
        target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
        target.ll_pic_two = Utils.findRequiredViewAsType(source, R.id.ll_pic_two, "field 'll_pic_two'", LinearLayout.class);
        target.photo_four = Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photo_four'", RatioValueImageView.class);
        target.photo_five = Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photo_five'", RatioValueImageView.class);
        target.photo_six = Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photo_six'", RatioValueImageView.class);
        target.ll_pic_three = Utils.findRequiredViewAsType(source, R.id.ll_pic_three, "field 'll_pic_three'", LinearLayout.class);
        target.photo_seven = Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photo_seven'", RatioValueImageView.class);
        target.photo_eight = Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photo_eight'", RatioValueImageView.class);
        target.photo_nine = Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photo_nine'", RatioValueImageView.class);
        // The picture counter is bound along with all nine slots, so the layout must supply it
        // even when it is unused.
        target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", CustomerTextView.class);
    }

    /**
     * This unbind follows the same one-shot rule: calling it after the target is cleared throws.
     */
    @Override
    public void unbind() {
        FamilyTaskDetailAdapter.InstructActHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that later calls are rejected by the null
        // check.
        this.target = null;

        target.iv_avatar = null;
        target.tv_area = null;
        target.tv_time = null;
        target.tv_act_name_value = null;
        target.tv_name_value = null;
        target.tv_purpose_value = null;
        target.tv_purpose_indirect_value = null;
        target.ll_pic_one = null;
        target.photo_one = null;
        target.photo_two = null;
        target.photo_three = null;
        target.ll_pic_two = null;
        target.photo_four = null;
        target.photo_five = null;
        target.photo_six = null;
        target.ll_pic_three = null;
        target.photo_seven = null;
        target.photo_eight = null;
        target.photo_nine = null;
        target.tv_pic_num = null;
    }
}
