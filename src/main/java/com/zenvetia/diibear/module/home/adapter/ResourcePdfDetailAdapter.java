/*
 * Shows a list of image addresses, one per row. Each string is loaded with Glide as a bitmap into
 * the row's image view, fitted and centered, with no fade-in animation.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

public class ResourcePdfDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public ResourcePdfDetailAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_porfolio_img);
        // asBitmap decodes a single frame, so an animated source shows as a still image.
        Glide.with(mContext).asBitmap().load(item).apply(new RequestOptions().fitCenter().dontAnimate()).into(imageView);
    }
}
