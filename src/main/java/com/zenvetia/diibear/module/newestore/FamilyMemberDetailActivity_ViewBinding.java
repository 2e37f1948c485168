/*
 * Connects FamilyMemberDetailActivity's annotated view fields to the views in its layout, using
 * the window decor view by default or a given root view. It installs no click handlers, so unbind
 * only clears the fields, and unbind may be called only once.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

public class FamilyMemberDetailActivity_ViewBinding implements Unbinder {

    private FamilyMemberDetailActivity target;

    public FamilyMemberDetailActivity_ViewBinding(FamilyMemberDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FamilyMemberDetailActivity_ViewBinding(FamilyMemberDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected type, and the
        // field name appears in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.imHead = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'imHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        FamilyMemberDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.imHead = null;
        target.tvName = null;
        target.tvDes = null;
        target.rvMember = null;

    }
}
