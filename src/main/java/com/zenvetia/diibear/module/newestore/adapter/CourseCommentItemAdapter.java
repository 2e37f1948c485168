/*
 * Binds comment rows that also name the course commented on. Each row shows the avatar, name,
 * time, comment text and a line with a prefix and the course title. Taps on the content area go to
 * the adapter's child-click listener.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.text.Html;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.CourseCommentBean;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class CourseCommentItemAdapter extends BaseQuickAdapter<CourseCommentBean, BaseViewHolder> {

    private Context context;

    public CourseCommentItemAdapter(int layoutResId, @Nullable List<CourseCommentBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentBean item) {

        // Uses the same avatar request settings as CourseCommentAdapter: centre crop, the default
        // avatar for loading and failure, and full disk caching.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_person_default_avatar)
                .placeholder(R.drawable.icon_person_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(item.getAvatar())
                .apply(requestOptions)
                .into(((CircleImageView) helper.getView(R.id.iv_avatar)));

        helper.setText(R.id.tv_name, item.getUser());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_content, item.getComment());

        // The prefix string is followed by the course name inside 《 》 brackets, and both are
        // wrapped in a font tag so only the bracketed title is coloured.
        helper.setText(R.id.tv_course_name, Html.fromHtml(context.getResources().getString(R.string.string_name_format)
            + "<font color='#4992FF'>《" + item.getCourse_name() + "》</font>"));

        // Clicks on ll_content reach the child-click listener with this row's position.
        helper.addOnClickListener(R.id.ll_content);

    }
}
