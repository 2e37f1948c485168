/*
 * Renders one nested reply as a single HTML-styled line: the author, the reply string, the target
 * user, then the comment text.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.CourseCommentBean;

import java.util.List;

public class ChildCommentAdapter extends BaseQuickAdapter<CourseCommentBean.OtherBean, BaseViewHolder> {

    private Context context;

    public ChildCommentAdapter(int layoutResId, @Nullable List<CourseCommentBean.OtherBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentBean.OtherBean item) {

        // The author and the reply target are wrapped in font tags of the same colour, so only the
        // two names are coloured. For user "Ann", reply target "Ben" and comment "ok", the result
        // reads "Ann <reply word> Ben: ok".
        helper.setText(R.id.tv_comment, Html.fromHtml("<font color='#4992FF'>" + item.getUser() + "</font>" + " "
                + context.getResources().getString(R.string.string_reply) + " " + "<font color='#4992FF'>" + item.getUser_reply() + "</font>" + ": " + item.getComment()));

    }
}
