/*
 * Shows child entries as labels in a popup. Each label carries the child's full name and is styled
 * as chosen or not chosen from the item's isSelectForUploadPhoto flag.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;

import java.util.List;

public class GoodsDetailPopLabelAdapter extends BaseQuickAdapter<ChildBean, BaseViewHolder> {
    private Context context;

    public GoodsDetailPopLabelAdapter(int layoutResId, @Nullable List<ChildBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildBean item) {
        helper.setText(R.id.label_name, item.getFullname());
        // Each branch sets both text colour and background, so a recycled label never keeps the
        // other state's look. Changing the flag alone changes nothing on screen until the row is
        // rebound, for instance by a notify call.
        if (item.isSelectForUploadPhoto()) {
            ((TextView) helper.getView(R.id.label_name)).setTextColor(context.getResources().getColor(R.color.color_4BC47C));
            ((LinearLayout) helper.getView(R.id.label_layout)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activity_detail_pop_label_choice_bg));
        } else {
            ((TextView) helper.getView(R.id.label_name)).setTextColor(context.getResources().getColor(R.color.color_999999));
            ((LinearLayout) helper.getView(R.id.label_layout)).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activity_detail_pop_label_unchoice_bg));
        }
    }
}
