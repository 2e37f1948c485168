/*
 * Binds course comment rows: the commenter's avatar, name, time and text, plus any replies.
 * Replies go into a nested RecyclerView that gets its own ChildCommentAdapter on every bind. Taps
 * on the reply icon are passed to the adapter's child-click listener.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.CourseCommentBean;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<CourseCommentBean, BaseViewHolder> {

    private Context context;

    public CourseCommentAdapter(int layoutResId, @Nullable List<CourseCommentBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentBean item) {

        // The default avatar is used as both placeholder and error image. DiskCacheStrategy.ALL
        // caches the original and transformed images, so scrolling back does not refetch.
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

        // Registers the reply icon so the listener set on this adapter receives its clicks along
        // with the row position.
        helper.addOnClickListener(R.id.iv_child_comment);

        LinearLayout linearLayout = helper.getView(R.id.ll_content);

        // The reply block is shown only when the item has at least one reply; a null or empty list
        // hides it.
        if (item.getOther() != null && item.getOther().size() > 0) {

            linearLayout.setVisibility(View.VISIBLE);

            // A new child adapter and layout manager are created for each bind, so a recycled row
            // always shows the replies of the item it now holds.
            ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter(R.layout.item_child_comment,item.getOther(),context);
            ((RecyclerView) helper.getView(R.id.rv_recover_comment)).setLayoutManager(new LinearLayoutManager(context));
            ((RecyclerView) helper.getView(R.id.rv_recover_comment)).setAdapter(childCommentAdapter);
        } else {
            // Hiding the block also hides any nested list left over from the row's previous item.
            linearLayout.setVisibility(View.GONE);
        }

    }
}
