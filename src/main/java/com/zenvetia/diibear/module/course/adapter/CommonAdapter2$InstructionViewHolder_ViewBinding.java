/*
 * Fills the five view fields of an instruction row from its inflated layout and clears them on
 * unbind. The type label is a plain TextView, and the name, time and description are
 * CustomerTextView. Each cast must match the layout, or the lookup throws. unbind releases the
 * holder before nulling the same five fields, and it throws if called twice.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonAdapter2$InstructionViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.InstructionViewHolder target;

    public CommonAdapter2$InstructionViewHolder_ViewBinding(CommonAdapter2.InstructionViewHolder target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        CommonAdapter2.InstructionViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind stop at the check above, so a
        // holder that was already released is never touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mUserNameView = null;
        target.textType = null;
        target.mTimeView = null;
        target.mDescTV = null;
    }
}
