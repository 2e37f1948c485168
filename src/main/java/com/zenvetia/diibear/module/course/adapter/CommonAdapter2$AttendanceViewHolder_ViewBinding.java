/*
 * Finds the six views of an attendance row and stores them in the fields of
 * CommonAdapter2.AttendanceViewHolder. unbind later clears those same fields. ButterKnife.bind in
 * that holder's constructor creates this object. unbind drops its holder reference before clearing
 * the fields, so each binding can be undone only once.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class CommonAdapter2$AttendanceViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.AttendanceViewHolder target;

    public CommonAdapter2$AttendanceViewHolder_ViewBinding(CommonAdapter2.AttendanceViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, if the id is missing from
        // the row or the view has another class. A layout mismatch therefore fails when the row is
        // created.
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_pick_by_name, "field 'textDesc'", TextView.class);
        target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_sign_info, "field 'imgImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonAdapter2.AttendanceViewHolder target = this.target;
        // A second unbind finds target already null and stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textName = null;
        target.imgAvatar = null;
        target.textTime = null;
        target.textType = null;
        target.textDesc = null;
        target.imgImage = null;
    }
}
