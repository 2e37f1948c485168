/*
 * Shows one image per string item through BaseQuickAdapter, which inflates the layout given to the
 * constructor and calls convert for each item. convert loads the item string into that row's
 * iv_image with Glide.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public ImageListAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

        // fitCenter keeps the whole image visible, dontAnimate turns off Glide's transition, and
        // ALL caches both the source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The layout passed to the constructor must contain iv_image as an ImageView, or the cast
        // fails.
        Glide.with(context).load(item).apply(options).into((ImageView) holder.getView(R.id.iv_image));
    }


}
