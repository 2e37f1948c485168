/*
 * Fills the two text fields of ObserveStudentOptionsAdapter.ChildrenHolder from its item view by
 * id, and unbind clears them. A second unbind throws, because the target is dropped on the first
 * call.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ObserveStudentOptionsAdapter$ChildrenHolder_ViewBinding implements Unbinder {
    private ObserveStudentOptionsAdapter.ChildrenHolder target;

    public ObserveStudentOptionsAdapter$ChildrenHolder_ViewBinding(ObserveStudentOptionsAdapter.ChildrenHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here with an error naming the field.
        target.tv_option = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tv_option'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    }

    @Override
    public void unbind() {
        ObserveStudentOptionsAdapter.ChildrenHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_option = null;
        target.tv_answer = null;
    }
}
