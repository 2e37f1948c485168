/*
 * Fills the three view fields of ObserveStudentAdapter.ChildrenHolder from its item view by id,
 * with type checks, and unbind clears them again. The binding can be cleared only once: unbind
 * drops its target before clearing, so a second call throws.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;

public class ObserveStudentAdapter$ChildrenHolder_ViewBinding implements Unbinder {
    private ObserveStudentAdapter.ChildrenHolder target;

    public ObserveStudentAdapter$ChildrenHolder_ViewBinding(ObserveStudentAdapter.ChildrenHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has a different type.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ObserveStudentAdapter.ChildrenHolder target = this.target;
        // The target is nulled before its fields, so any later unbind call sees null and throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_name = null;
        target.rv_data = null;
    }
}
