/*
 * Fills the five view fields of a recipe row and clears them on unbind. The ids and view classes
 * are the same as in the leave and instruction bindings. The recipes layout must therefore provide
 * an ImageView avatar, a plain TextView type label and three CustomerTextView texts. unbind throws
 * if called twice, because the first call clears target.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonAdapter2$RecipesViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.RecipesViewHolder target;

    public CommonAdapter2$RecipesViewHolder_ViewBinding(CommonAdapter2.RecipesViewHolder target, View source) {
        this.target = target;

        // Every lookup here is required, so a recipes layout missing any of these ids fails when
        // the row is created rather than at bind time.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
        target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        CommonAdapter2.RecipesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mUserNameView = null;
        target.textType = null;
        target.mTimeView = null;
        target.mDescTV = null;
    }
}
