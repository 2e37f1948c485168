/*
 * Binds goods to product cards showing the name, a price prefixed with the yuan sign, and a cover
 * image that Glide loads with a placeholder and an error image.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.GoodModel;

import java.util.List;

public class GoodListAdapter extends BaseQuickAdapter<GoodModel, BaseViewHolder> {
    private Context context;

    public GoodListAdapter(int layoutResId, @Nullable List<GoodModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodModel item) {
        helper.setText(R.id.tv_lesson_name, item.getName());
        // For example, a price of 99.00 shows as "￥ 99.00", with a space after the sign. The value
        // is concatenated exactly as the getter returns it, with no number formatting.
        helper.setText(R.id.tv_price, "￥ " + item.getPrice_after_gst());
        RoundedCorners roundedCorners = new RoundedCorners(12);
        // CenterCrop runs before the 12-pixel corner rounding, so the corners are cut on the
        // cropped frame. DiskCacheStrategy.ALL keeps both the source image and the transformed
        // image on disk.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .error(R.drawable.bear)
                .placeholder(R.drawable.bear)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).asBitmap().load(item.getCover()).apply(options).into((ImageView) helper.getView(R.id.iv_cover));
    }
}
