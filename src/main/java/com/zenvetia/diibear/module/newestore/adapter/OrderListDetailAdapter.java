/*
 * Binds one product row of an order: name, the getUnit_price_after_gst value, quantity, student
 * name, line total, and a cover image loaded through Glide. Prices use the same fixed prefix and a
 * space as the order list's head rows.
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
import com.zenvetia.diibear.model.model.ShopOrderListBean;

import java.util.List;

public class OrderListDetailAdapter extends BaseQuickAdapter<ShopOrderListBean.ResultsBean.OrderProductsBean, BaseViewHolder> {

    private Context context;

    public OrderListDetailAdapter(int layoutResId, @Nullable List<ShopOrderListBean.ResultsBean.OrderProductsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopOrderListBean.ResultsBean.OrderProductsBean item) {

        helper.setText(R.id.tv_lesson_name, item.getName());

        helper.setText(R.id.tv_price, "\uffe5 " + item.getUnit_price_after_gst());

        // The quantity is shown as "x " followed by the number, so a quantity of 3 becomes "x 3".
        helper.setText(R.id.tv_number, "x "+item.getQuantity());

        helper.setText(R.id.tv_name, item.getStudent_name());

        helper.setText(R.id.tv_total_price, "\uffe5 " + item.getTotal_price());

        final ImageView ivPicture = helper.getView(R.id.iv_cover);

        // The corner radius of 12 is applied after the center crop. Because transforms run in the
        // order given, the rounded corners land on the cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(12);
        // The same drawable stands in while loading and on failure. DiskCacheStrategy.ALL keeps
        // both the source data and the transformed result on disk, so revisits skip redoing the
        // crop and rounding.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .error(R.drawable.bear)
                .placeholder(R.drawable.bear)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext)
                .asBitmap()
                .load(item.getCover())
                .apply(options)
                .into(ivPicture);
    }
}
