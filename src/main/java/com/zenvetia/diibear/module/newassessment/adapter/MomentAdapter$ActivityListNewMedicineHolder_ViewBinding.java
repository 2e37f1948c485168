/*
 * Binds the views of one medicine-style list row to the fields of a
 * MomentAdapter.ActivityListNewMedicineHolder and later releases them. The constructor looks up
 * each view by resource id inside source, checks it against the stated class and stores it on the
 * holder. unbind then nulls those same fields, so the holder stops referring to the row's views.
 * The binder's own reference to the holder is the only state the two methods share, so
 * construction comes first and unbind can succeed only once.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class MomentAdapter$ActivityListNewMedicineHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled: set by the constructor and set back to null by unbind, which treats
     * that null as its sign that the bindings are already gone.
     */
    private MomentAdapter.ActivityListNewMedicineHolder target;

    /**
     * Every lookup is required. findRequiredViewAsType throws IllegalStateException naming the
     * quoted field when an id is absent from source or the view is not of the given class. So a
     * layout that drops any of these ids fails here at bind time rather than later as a null
     * field; the quoted strings only feed that error message.
     */
    public MomentAdapter$ActivityListNewMedicineHolder_ViewBinding(MomentAdapter.ActivityListNewMedicineHolder target, View source) {
        this.target = target;
        target.imgActivityListItemAvatar =  Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", CircleImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);

        target.tv_child_name = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_child_name'", TextView.class);
        target.tv_teacher_note = Utils.findRequiredViewAsType(source, R.id.tv_teacher_note, "field 'tv_teacher_note'", TextView.class);
        target.tv_administered = Utils.findRequiredViewAsType(source, R.id.tv_administered, "field 'tv_administered'", TextView.class);
        target.tv_verified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tv_verified'", TextView.class);

        // The nine photo slots sit in three row containers: a middle one, an outer one and a
        // bottom one. Each lookup is independent, so the order in which they run changes nothing.
        target.photo_one =  Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two =  Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three =  Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
        target.llActivityListItemPhotoContainer_middle = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_middle, "field 'llActivityListItemPhotoContainer_middle'", LinearLayout.class);

        target.ll_activity_list_item_photo_container =  Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'll_activity_list_item_photo_container'", LinearLayout.class);

        target.llActivityListItemPhotoContainer_bottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_bottom, "field 'llActivityListItemPhotoContainer_bottom'", LinearLayout.class);
        target.photo_four =  Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photo_four'", RatioValueImageView.class);
        target.photo_five =  Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photo_five'", RatioValueImageView.class);
        target.photo_six =  Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photo_six'", RatioValueImageView.class);
        target.photo_seven =  Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photo_seven'", RatioValueImageView.class);
        target.photo_eight =  Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photo_eight'", RatioValueImageView.class);
        target.photo_nine = Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photo_nine'", RatioValueImageView.class);

        // A picture-count label, a second round avatar and the teacher-note container close the
        // set. Each field assigned in this constructor has a matching null assignment in unbind.
        target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", CustomerTextView.class);
        target.img_item_one = Utils.findRequiredViewAsType(source, R.id.img_item_one, "field 'img_item_one'", CircleImageView.class);
        target.linear_teacher_note = Utils.findRequiredViewAsType(source, R.id.linear_teacher_note, "field 'linear_teacher_note'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the method clear this.target before touching the fields. A
        // second call then finds null and throws "Bindings already cleared." instead of nulling
        // the fields again.
        MomentAdapter.ActivityListNewMedicineHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field bound in the constructor is nulled here. A field added to one method but not
        // the other would either keep its view referenced after unbind or never be set at all.
        target.imgActivityListItemAvatar = null;
        target.textActivityListItemType = null;
        target.textActivityListItemDate = null;

        target.tv_child_name = null;
        target.tv_teacher_note = null;
        target.tv_administered = null;
        target.tv_verified = null;

        target.photo_one = null;
        target.photo_two = null;
        target.photo_three = null;
        target.llActivityListItemPhotoContainer_middle = null;
        target.ll_activity_list_item_photo_container = null;
        target.llActivityListItemPhotoContainer_bottom = null;
        target.photo_four = null;
        target.photo_five = null;
        target.photo_six = null;
        target.photo_seven = null;
        target.photo_eight = null;
        target.photo_nine = null;

        target.tv_pic_num = null;
        target.img_item_one = null;
        target.linear_teacher_note = null;
    }
}
