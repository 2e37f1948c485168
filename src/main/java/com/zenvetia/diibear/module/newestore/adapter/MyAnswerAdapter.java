/*
 * Binds each MyAnswerBean to a row showing the question title and the answer text, with the
 * creation time passed through DateUtil.getTimeFormatText. The adapter keeps no state of its own,
 * so every bind rebuilds the row from its bean alone.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyAnswerBean;
import com.zenvetia.diibear.util.DateUtil;

import java.util.List;

public class MyAnswerAdapter extends BaseQuickAdapter<MyAnswerBean, BaseViewHolder> {


    public MyAnswerAdapter(int layoutResId, @Nullable List<MyAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyAnswerBean item) {

        helper.setText(R.id.tv_title,item.getQuestion_title());
        helper.setText(R.id.tv_desc,item.getAnswer());
        helper.setText(R.id.tv_time, DateUtil.getTimeFormatText(item.getCreate_time()));

    }
}
