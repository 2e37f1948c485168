package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Binds the HeartHolder's view fields; every id listed here must be present in its layout with a
 * CustomerTextView.
 */
public class FamilyTaskDetailAdapter$HeartHolder_ViewBinding implements
        Unbinder {
    private FamilyTaskDetailAdapter.HeartHolder target;

    public FamilyTaskDetailAdapter$HeartHolder_ViewBinding(
            FamilyTaskDetailAdapter.HeartHolder target, View source) {
        this.target = target;

        target.tv_max_rate = Utils.findRequiredViewAsType(source, R.id.tv_max_rate, "field 'tv_max_rate'", CustomerTextView.class);
        target.tv_min_rate = Utils.findRequiredViewAsType(source, R.id.tv_min_rate, "field 'tv_min_rate'", CustomerTextView.class);
        target.tv_max_time = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tv_max_time'", CustomerTextView.class);
        target.tv_min_time = Utils.findRequiredViewAsType(source, R.id.tv_min_time, "field 'tv_min_time'", CustomerTextView.class);
        target.tv_run_num = Utils.findRequiredViewAsType(source, R.id.tv_run_num, "field 'tv_run_num'", CustomerTextView.class);
        target.tv_sleep_time = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tv_sleep_time'", CustomerTextView.class);
        // This reuses the same date id as the other holders, so each holder needs it in its own
        // layout.
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    }

    /**
     * A second unbind throws IllegalStateException; callers must unbind each binding exactly once.
     */
    @Override
    public void unbind() {
        FamilyTaskDetailAdapter.HeartHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_max_rate = null;
        target.tv_min_rate = null;
        target.tv_max_time = null;
        target.tv_min_time = null;
        target.tv_run_num = null;
        target.tv_sleep_time = null;
        target.textActivityListItemDate = null;
    }
}
