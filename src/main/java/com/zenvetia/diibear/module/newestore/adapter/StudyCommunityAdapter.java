/*
 * Binds each community question to a list row. Title, description, author name and creation time
 * go into text views, Glide loads the avatar, and the answer and read counts are placed into
 * localized format strings. The Context passed in is used for string lookups, while the image load
 * uses the base adapter's mContext.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.CommunityQuestionBean;
import com.zenvetia.diibear.util.DateUtil;

import java.util.List;

public class StudyCommunityAdapter extends BaseQuickAdapter<CommunityQuestionBean, BaseViewHolder> {
    private Context context;


    public StudyCommunityAdapter(int layoutResId, List<CommunityQuestionBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityQuestionBean item) {

        helper.setText(R.id.tv_title, item.getQuestion_title());
        helper.setText(R.id.tv_desc, item.getQuestion_desc());
        helper.setText(R.id.tv_name, item.getName());

        // Centre-crops the avatar bitmap. The family-task avatar shows while the image loads, and
        // the parent head drawable shows if the load fails.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.default_family_task_avatar)
                        .error(R.drawable.parent_head))
                .into((ImageView) helper.getView(R.id.im_head));

        // DateUtil formats the time text. Below it, each count fills the format specifier in its
        // own resource string, community_comment_count or community_read_count, through
        // String.format.
        helper.setText(R.id.tv_time, DateUtil.getTimeFormatText(item.getCreate_time()));

        ((TextView) helper.getView(R.id.tv_comment_count)).setText(
                String.format(context.getString(R.string.community_comment_count), item.getAnswer_num()));

        ((TextView) helper.getView(R.id.tv_read_count)).setText(
                String.format(context.getString(R.string.community_read_count), item.getRead_num()));
    }
}
