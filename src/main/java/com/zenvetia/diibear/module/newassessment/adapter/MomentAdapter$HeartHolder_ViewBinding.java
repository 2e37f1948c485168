/*
 * Fills a MomentAdapter.HeartHolder with seven CustomerTextView labels of one row and releases
 * them in unbind. The labels are the max and min rate, their times, the run number, the sleep time
 * and the date. The binder keeps the holder until unbind, which can succeed only once.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class MomentAdapter$HeartHolder_ViewBinding implements Unbinder {
    private MomentAdapter.HeartHolder target;

    /**
     * Any missing id, or a view at one of these ids that is not a CustomerTextView, makes
     * findRequiredViewAsType throw IllegalStateException naming the quoted field.
     */
    public MomentAdapter$HeartHolder_ViewBinding(MomentAdapter.HeartHolder target, View source) {
        this.target = target;
        target.tv_max_rate = Utils.findRequiredViewAsType(source, R.id.tv_max_rate, "field 'tv_max_rate'", CustomerTextView.class);
        target.tv_min_rate = Utils.findRequiredViewAsType(source, R.id.tv_min_rate, "field 'tv_min_rate'", CustomerTextView.class);

        target.tv_max_time = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tv_max_time'", CustomerTextView.class);
        target.tv_min_time = Utils.findRequiredViewAsType(source, R.id.tv_min_time, "field 'tv_min_time'", CustomerTextView.class);

        target.tv_run_num = Utils.findRequiredViewAsType(source, R.id.tv_run_num, "field 'tv_run_num'", CustomerTextView.class);
        target.tv_sleep_time = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tv_sleep_time'", CustomerTextView.class);

        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    }

    @Override
    public void unbind() {
        MomentAdapter.HeartHolder target = this.target;
        // Clearing the reference first means a repeated unbind hits the null check and throws
        // instead of silently nulling again.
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
