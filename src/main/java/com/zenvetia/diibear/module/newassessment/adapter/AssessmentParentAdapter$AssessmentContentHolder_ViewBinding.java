/*
 * Connects each view field of AssessmentParentAdapter.AssessmentContentHolder to its child view in
 * an inflated rating row, and later releases those references. The constructor looks up one text
 * view, five check-mark images and five clickable level rows by resource id. It runs inside the
 * holder's ButterKnife.bind call, so all fields are set before the holder attaches its click
 * listeners. unbind clears the same eleven fields and drops the stored holder.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AssessmentParentAdapter$AssessmentContentHolder_ViewBinding implements Unbinder {
    private AssessmentParentAdapter.AssessmentContentHolder target;

    /**
     * Each lookup throws an exception naming the field when the id is missing from the layout or
     * the view has another type. A layout edit that drops or retypes one of these ids fails when
     * the holder is created, instead of leaving a null field.
     */
    public AssessmentParentAdapter$AssessmentContentHolder_ViewBinding(AssessmentParentAdapter.AssessmentContentHolder target, View view) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_perfect = Utils.findRequiredViewAsType(view, R.id.iv_perfect, "field 'iv_perfect'", ImageView.class);
        target.iv_good = Utils.findRequiredViewAsType(view, R.id.iv_good, "field 'iv_good'", ImageView.class);
        target.iv_commom = Utils.findRequiredViewAsType(view, R.id.iv_commom, "field 'iv_commom'", ImageView.class);
        target.iv_four = Utils.findRequiredViewAsType(view, R.id.iv_four, "field 'iv_four'", ImageView.class);
        target.iv_five = Utils.findRequiredViewAsType(view, R.id.iv_five, "field 'iv_five'", ImageView.class);
        target.linear_perfect = Utils.findRequiredViewAsType(view, R.id.linear_perfect, "field 'linear_perfect'", LinearLayout.class);
        target.linear_good = Utils.findRequiredViewAsType(view, R.id.linear_good, "field 'linear_good'", LinearLayout.class);
        target.linear_commom = Utils.findRequiredViewAsType(view, R.id.linear_commom, "field 'linear_commom'", LinearLayout.class);
        target.linear_four = Utils.findRequiredViewAsType(view, R.id.linear_four, "field 'linear_four'", LinearLayout.class);
        target.linear_five = Utils.findRequiredViewAsType(view, R.id.linear_five, "field 'linear_five'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AssessmentParentAdapter.AssessmentContentHolder target = this.target;
        // The first call nulls target, so a second unbind throws here and clears nothing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the holder from keeping the row's views alive after unbinding.
        target.tv_content = null;
        target.iv_perfect = null;
        target.iv_good = null;
        target.iv_commom = null;
        target.iv_four = null;
        target.iv_five = null;
        target.linear_perfect = null;
        target.linear_good = null;
        target.linear_commom = null;
        target.linear_four = null;
        target.linear_five = null;
    }
}
