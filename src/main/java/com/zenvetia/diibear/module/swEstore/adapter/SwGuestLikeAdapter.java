/*
 * Fills a grid of suggested lessons with each lesson's cover, name and view count.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;

import java.util.List;

public class SwGuestLikeAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    private Context context;

    public SwGuestLikeAdapter(int layoutResId, List<LessonModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonModel item) {



        // The cover is centre-cropped, with the default school icon as placeholder and error
        // image, and is cached on disk in all forms.
        RequestOptions options = new RequestOptions()
                .centerCrop()

                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(item.getCourse_cover())
                .apply(options)

                .into((ImageView) helper.getView(R.id.iv_picture));


        // The name is set as given; a null name leaves the text empty.
        helper.setText(R.id.tv_name,item.getCourse_name());

        // The format string from resources receives the view count as its single argument, so its
        // specifier must match getView_num's type or String.format throws.
        helper.setText(R.id.tv_count,String.format(context.getString(R.string.string_parent_center_number_format),item.getView_num()));
    }
}
