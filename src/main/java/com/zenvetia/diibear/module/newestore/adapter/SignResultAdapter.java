/*
 * Binds one row per time range of a sign result, showing the start and end joined by a hyphen.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.SignResultModel;

import java.util.List;

public class SignResultAdapter extends BaseQuickAdapter<SignResultModel.TimeBean, BaseViewHolder> {
    private Context context;

    public SignResultAdapter(int layoutResId, @Nullable List<SignResultModel.TimeBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignResultModel.TimeBean item) {

        // No spaces are added around the hyphen, so each end prints exactly as its getter returns
        // it.
        helper.setText(R.id.tv_name, item.getStart_date()+"-"+item.getEnd_date());

    }

}
