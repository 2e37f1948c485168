/*
 * Binds answer rows, showing the author's name, the answer text, the creation time and an avatar
 * loaded asynchronously with Glide.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.AnswerListBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<AnswerListBean, BaseViewHolder> {

    private Context context;

    public AnswerAdapter(int layoutResId, @Nullable List<AnswerListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_des, item.getAnswer());
        // The same default avatar serves as both placeholder and error image, so a missing or
        // failed URL still shows a picture instead of a recycled one.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.default_family_task_avatar)
                .error(R.drawable.default_family_task_avatar);
        // The avatar is decoded as a bitmap, centre-cropped and loaded into im_head; the Glide
        // request uses the base adapter's mContext.
        Glide.with(mContext).asBitmap().load(item.getAvatar()).apply(requestOptions).into((ImageView) helper.getView(R.id.im_head));
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
