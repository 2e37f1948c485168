/*
 * Binds the history fragment's rvHistory field to the rv_history view in the given layout, and
 * clears it in unbind; a second unbind throws because target is already null.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class StudyHistoryFragment_ViewBinding implements Unbinder {

    private StudyHistoryFragment target;

    public StudyHistoryFragment_ViewBinding(StudyHistoryFragment target, View source) {
        this.target = target;
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudyHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvHistory = null;
    }
}
