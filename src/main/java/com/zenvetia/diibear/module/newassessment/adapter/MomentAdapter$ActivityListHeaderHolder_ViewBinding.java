/*
 * Binds the date header TextView and the child_report LinearLayout of a header item into a
 * MomentAdapter.ActivityListHeaderHolder, and releases both again in unbind.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class MomentAdapter$ActivityListHeaderHolder_ViewBinding implements Unbinder {
    private MomentAdapter.ActivityListHeaderHolder target;

    public MomentAdapter$ActivityListHeaderHolder_ViewBinding(MomentAdapter.ActivityListHeaderHolder target, View source) {
        this.target = target;
        // The field textHeader is bound to the id text_activity_list_header_date, so the field and
        // id names differ.
        target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_activity_list_header_date, "field 'textHeader'", TextView.class);
        target.child_report = Utils.findRequiredViewAsType(source, R.id.child_report, "field 'child_report'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MomentAdapter.ActivityListHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textHeader = null;
        target.child_report = null;
    }
}
