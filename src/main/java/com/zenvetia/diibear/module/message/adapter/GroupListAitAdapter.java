/*
 * Binds group members into rows with a name and a circular avatar, and shows a teacher label only
 * for members whose type is "teacher".
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.StudentGroup;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class GroupListAitAdapter extends BaseQuickAdapter<StudentGroup, BaseViewHolder> {
    private Context context;

    public GroupListAitAdapter(int layoutResId, List<StudentGroup> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentGroup item) {
        // The hint starts hidden and is set again in both branches, so a recycled row never keeps
        // a stale teacher label.
        helper.getView(R.id.tv_hint).setVisibility(View.GONE);
        if("teacher".equals(item.getType())){
            helper.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_hint, R.string.string_group_teacher);
        }else{
            helper.getView(R.id.tv_hint).setVisibility(View.GONE);
        }

        helper.setText(R.id.student_name, item.getName());
        // Glide loads the avatar through the application context rather than the row's context.
        // The default avatar drawable shows while loading and again if loading fails.
        Glide.with(context.getApplicationContext()).load(item.getAvatar()).apply(new RequestOptions()
                        .error(R.drawable.default_user_avatar).placeholder(R.drawable.default_user_avatar))
                .into((CircleImageView) helper.getView(R.id.student_imageview));
    }
}
