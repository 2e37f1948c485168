/*
 * Fills the five view fields of a leave row and clears them on unbind. It looks up the same ids as
 * the instruction and recipe bindings, so those row layouts must all carry these ids with matching
 * view classes. Any missing or differently typed view makes the constructor throw. unbind may run
 * only once per binding.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonAdapter2$LeaveViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.LeaveViewHolder target;

    public CommonAdapter2$LeaveViewHolder_ViewBinding(CommonAdapter2.LeaveViewHolder target, View source) {
        this.target = target;

        // iv_avatar only has to be an ImageView. The text views must be CustomerTextView, except
        // text_msg_type, which may be any TextView.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        CommonAdapter2.LeaveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mUserNameView = null;
        target.textType = null;
        target.mTimeView = null;
        target.mDescTV = null;
    }
}
