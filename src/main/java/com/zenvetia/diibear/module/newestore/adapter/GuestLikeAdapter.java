/*
 * Binds recommended lessons to cards showing a cover image, the course name and a view count
 * formatted through a string resource.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;

import java.util.List;

public class GuestLikeAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    private Context context;

    public GuestLikeAdapter(int layoutResId, @Nullable List<LessonModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonModel item) {
        RequestOptions options = new RequestOptions().centerCrop();
        // The applied options round the corners by 10 pixels and show the default school image
        // while loading or on error. Both the source image and the transformed image are cached on
        // disk.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10))//设置图像圆角
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(item.getCourse_cover()).apply(options).into((ImageView) helper.getView(R.id.iv_picture));
        helper.setText(R.id.tv_name, item.getCourse_name());
        // getView_num fills the single placeholder in string_parent_center_number_format, so a
        // count of 120 appears inside that resource's wording.
        helper.setText(R.id.tv_count, String.format(context.getString(R.string.string_parent_center_number_format), item.getView_num()));

    }
}
