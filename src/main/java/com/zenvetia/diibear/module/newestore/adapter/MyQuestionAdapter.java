/*
 * Binds each question row with its title, asker name, avatar, formatted creation time and answer
 * count.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyQuestionBean;
import com.zenvetia.diibear.util.DateUtil;

import java.util.List;

public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionBean, BaseViewHolder> {

    /**
     * Held to read the answer-count format string; the avatar load uses the base adapter's
     * mContext instead.
     */
    private Context context;

    public MyQuestionAdapter(int layoutResId, @Nullable List<MyQuestionBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionBean item) {
        helper.setText(R.id.tv_desc, item.getQuestion_title());
        helper.setText(R.id.tv_name, (item.getName()));
        // The placeholder drawable shows while the avatar loads, and a different drawable,
        // parent_head, replaces it if loading fails. The image is center-cropped into im_head.
        Glide.with(mContext).asBitmap().load(item.getAvatar())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_family_task_avatar).error(R.drawable.parent_head))
                .into((ImageView) helper.getView(R.id.im_head));
        helper.setText(R.id.tv_time, DateUtil.getTimeFormatText(item.getCreate_time()));
        TextView tv_answer_count = helper.getView(R.id.tv_answer_count);
        // The answer_count string resource serves as a String.format pattern, so it needs a
        // placeholder that matches the type getAnswer_num returns.
        tv_answer_count.setText(String.format(context.getString(R.string.answer_count), item.getAnswer_num()));
    }
}
