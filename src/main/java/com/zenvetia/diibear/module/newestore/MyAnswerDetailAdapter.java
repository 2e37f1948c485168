/*
 * BaseQuickAdapter calls convert once per row with that row's AnswerListBean. The context passed
 * at construction is used only for the Glide avatar request.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.AnswerListBean;
import com.zenvetia.diibear.util.DateUtil;

import java.util.List;

/**
 * Binds one answer of the answer detail: the answerer's avatar and name, the answer and its time.
 */
public class MyAnswerDetailAdapter extends BaseQuickAdapter<AnswerListBean, BaseViewHolder> {
    /**
     * Used only as the context of the Glide request in convert.
     */
    private final Context context;

    public MyAnswerDetailAdapter(int layoutResId, @Nullable List<AnswerListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getAnswer());
        // The raw create_time is formatted by DateUtil.getTimeFormatText before display rather
        // than shown as stored.
        helper.setText(R.id.tv_time, DateUtil.getTimeFormatText(item.getCreate_time()));
        Glide.with(context).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
