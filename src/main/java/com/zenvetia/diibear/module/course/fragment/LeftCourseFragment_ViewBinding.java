/*
 * Copies the recycler view and the no-data text view out of the inflated layout into
 * LeftCourseFragment's fields when constructed; unbind nulls those fields so the fragment no
 * longer holds the views.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

public class LeftCourseFragment_ViewBinding implements Unbinder {
    private LeftCourseFragment target;

    public LeftCourseFragment_ViewBinding(LeftCourseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing or the
        // view has another type.
        target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
        LeftCourseFragment target = this.target;
        // Because target is cleared first, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLoadMoreRecyclerView = null;
        target.noDataText = null;
    }
}
