/*
 * Shows the time strings of one medicine entry, one row per slot. Each row carries a numbered
 * hint, so an empty string, such as the slot created for a new entry, shows that hint instead of a
 * time. Rows after the first hide tv1.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

public class MedicineTimeNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private List<String> list;

    public MedicineTimeNewAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView)helper.getView(R.id.tv_time)).setHint(String.format(context.getResources().getString(R.string.string_medicine_time_hint), helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_time, item);
        // Only rows at positions after 0 hide tv1. Position 0 leaves tv1 as the layout set it.
        if (helper.getLayoutPosition() != 0) {
            helper.getView(R.id.tv1).setVisibility(View.GONE);
        }
    }
}
