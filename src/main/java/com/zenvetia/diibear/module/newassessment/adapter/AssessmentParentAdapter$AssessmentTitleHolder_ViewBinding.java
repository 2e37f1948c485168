/*
 * Connects the five view fields of AssessmentParentAdapter.AssessmentTitleHolder to the views of
 * an inflated heading row, and clears them again in unbind. Lookups happen in the constructor,
 * which the holder reaches through ButterKnife.bind before bindData can run.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AssessmentParentAdapter$AssessmentTitleHolder_ViewBinding implements Unbinder {
    private AssessmentParentAdapter.AssessmentTitleHolder target;

    public AssessmentParentAdapter$AssessmentTitleHolder_ViewBinding(AssessmentParentAdapter.AssessmentTitleHolder target, View view) {
        this.target = target;

        // Both title fields are looked up as CustomerTextView, so the layout must declare these
        // ids with that view class or the lookup throws.
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
        target.linear_point = Utils.findRequiredViewAsType(view, R.id.linear_point, "field 'linear_point'", LinearLayout.class);
        target.tablelayout02 = Utils.findRequiredViewAsType(view, R.id.tablelayout02, "field 'tablelayout02'", TableLayout.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'tv_sub_title'", CustomerTextView.class);
        target.main_child_line = Utils.findRequiredViewAsType(view, R.id.main_child_line, "field 'main_child_line'", ImageView.class);
    }

    @Override
    public void unbind() {
        AssessmentParentAdapter.AssessmentTitleHolder target = this.target;
        // target is nulled after the first call, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.linear_point = null;
        target.tablelayout02 = null;
        target.tv_sub_title = null;
        target.main_child_line = null;
    }
}
