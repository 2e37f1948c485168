/*
 * Fills SignedRecordFragment's pull-to-refresh list and empty-state text fields from the inflated
 * layout, and unbind sets both fields back to null.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

public class SignedRecordFragment_ViewBinding implements Unbinder {
    private SignedRecordFragment target;

    public SignedRecordFragment_ViewBinding(SignedRecordFragment target, View source) {
        this.target = target;

        // A required view that is missing or of another type makes the lookup throw with the
        // quoted field name.
        target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
        SignedRecordFragment target = this.target;
        // Because target is nulled just below, calling unbind twice throws on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLoadMoreRecyclerView = null;
        target.noDataText = null;
    }
}
