/*
 * Binds StudyActivity2Fragment's rvList and refreshLayout fields to views looked up by id in
 * source, and clears them in unbind. findRequiredViewAsType throws if an id is absent or the view
 * has another type; unbind nulls target first, so a second call throws IllegalStateException
 * instead of running again.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class StudyActivity2Fragment_ViewBinding implements Unbinder {
    private StudyActivity2Fragment target;

    @UiThread
    public StudyActivity2Fragment_ViewBinding(StudyActivity2Fragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudyActivity2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
