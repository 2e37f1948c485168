/*
 * Binds the views of one instruction-activity row to a MomentAdapter.InstructActHolder and
 * releases them again. The constructor finds each view in source by resource id, checks its class
 * and stores it on the holder. The order is the avatar and six header labels, then three row
 * containers each followed by its three photos, then a picture-count label. unbind clears the
 * holder reference and then nulls all twenty fields, so it must follow construction and can
 * succeed only once.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class MomentAdapter$InstructActHolder_ViewBinding implements Unbinder {
    private MomentAdapter.InstructActHolder target;

    /**
     * All twenty lookups are required. A missing id or a view of the wrong class makes
     * findRequiredViewAsType throw IllegalStateException with the quoted field name, so the row
     * layout must define every id.
     */
    public MomentAdapter$InstructActHolder_ViewBinding(MomentAdapter.InstructActHolder target, View source) {
        this.target = target;
        target.iv_avatar =  Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", CustomerTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomerTextView.class);
        target.tv_act_name_value = Utils.findRequiredViewAsType(source, R.id.tv_act_name_value, "field 'tv_act_name_value'", CustomerTextView.class);
        target.tv_name_value = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tv_name_value'", CustomerTextView.class);
        target.tv_purpose_value = Utils.findRequiredViewAsType(source, R.id.tv_purpose_value, "field 'tv_purpose_value'", CustomerTextView.class);
        target.tv_purpose_indirect_value = Utils.findRequiredViewAsType(source, R.id.tv_purpose_indirect_value, "field 'tv_purpose_indirect_value'", CustomerTextView.class);

        // Photos are grouped three per container: photo n belongs to container ceil(n/3). For
        // example, photo_five is in ll_pic_two and photo_seven is in ll_pic_three.
        target.ll_pic_one = Utils.findRequiredViewAsType(source, R.id.ll_pic_one, "field 'll_pic_one'", LinearLayout.class);
        target.photo_one =  Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two =  Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three =  Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);

        target.ll_pic_two = Utils.findRequiredViewAsType(source, R.id.ll_pic_two, "field 'll_pic_two'", LinearLayout.class);
        target.photo_four =  Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photo_four'", RatioValueImageView.class);
        target.photo_five =  Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photo_five'", RatioValueImageView.class);
        target.photo_six =  Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photo_six'", RatioValueImageView.class);

        target.ll_pic_three = Utils.findRequiredViewAsType(source, R.id.ll_pic_three, "field 'll_pic_three'", LinearLayout.class);
        target.photo_seven =  Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photo_seven'", RatioValueImageView.class);
        target.photo_eight =  Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photo_eight'", RatioValueImageView.class);
        target.photo_nine =  Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photo_nine'", RatioValueImageView.class);

        // The picture-count label is looked up last. unbind nulls the fields in the same order, so
        // the two lists can be compared line by line.
        target.tv_pic_num =  Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        MomentAdapter.InstructActHolder target = this.target;
        // A null target means unbind already ran. The reference is cleared before the fields are
        // touched, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_avatar = null;
        target.tv_area = null;
        target.tv_time = null;
        target.tv_act_name_value = null;
        target.tv_name_value = null;
        target.tv_purpose_value = null;
        target.tv_purpose_indirect_value = null;

        // Each container is nulled alongside its three photos, matching the grouping used in the
        // constructor.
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
