/*
 * Connects the views of one picture row to a MomentAdapter.ActivityPicHolder. The constructor
 * resolves each view from source by resource id and required class and writes it into the holder.
 * unbind writes null to the same twelve fields and drops the holder. The shared holder reference
 * ties the two calls together, so construction comes first and unbind can succeed only once.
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

public class MomentAdapter$ActivityPicHolder_ViewBinding implements Unbinder {
    private MomentAdapter.ActivityPicHolder target;

    public MomentAdapter$ActivityPicHolder_ViewBinding(MomentAdapter.ActivityPicHolder target, View source) {
        this.target = target;
        // The avatar is checked only as an ImageView here, so any ImageView subclass at that id
        // passes the type check. An absent id still throws IllegalStateException.
        target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
        target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);

        // The food and food-option labels come from the text_activity_list_item_food and
        // text_activity_list_item_food_option ids. They are stored under the holder's ext-prefixed
        // field names, which the quoted message strings repeat.
        target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
        target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
        target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);

        target.img_teacher_header =  Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);

        target.tv_teacher_name =  Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);


        // Three photo slots, each required. If any of the three ids is missing from source or has
        // another class, the lookup throws.
        target.photo_one =  Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two =  Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three =  Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
    }

    @Override
    public void unbind() {
        MomentAdapter.ActivityPicHolder target = this.target;
        // The reference is cleared before the fields, so a second call finds null and throws
        // "Bindings already cleared." instead of nulling twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
