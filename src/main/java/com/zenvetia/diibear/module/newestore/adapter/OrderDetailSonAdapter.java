/*
 * Binds one product row of an order: the name, the unit and total prices with a currency sign, the
 * quantity and a rounded cover image.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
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
import com.zenvetia.diibear.model.model.ShopOrderDetailBean;

import java.util.List;

public class OrderDetailSonAdapter extends BaseQuickAdapter<ShopOrderDetailBean.OrderProductsBean, BaseViewHolder> {
    private Context context;

    public OrderDetailSonAdapter(int layoutResId, @Nullable List<ShopOrderDetailBean.OrderProductsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDetailBean.OrderProductsBean item) {
        helper.setText(R.id.tv_lesson_name, item.getName());
        // Prices come straight from the bean with a currency sign and a space in front; no
        // formatting or rounding is applied here.
        helper.setText(R.id.tv_price, "￥ " + item.getPrice_after_gst());
        // Quantity is shown with an x prefix, so a quantity of 2 reads as x 2.
        helper.setText(R.id.tv_number, "x " + item.getQuantity());
        // The student name is filled and then hidden on the next line, so it never shows in this
        // row.
        helper.setText(R.id.tv_name, item.getStudent_name());
        helper.setText(R.id.tv_total_price, "￥ " + item.getTotal_price());

        helper.getView(R.id.tv_name).setVisibility(View.GONE);

        // The cover is center-cropped and then rounded with 12 px corners. The bear drawable shows
        // both while loading and on failure, and both source and transformed results are disk
        // cached.
        RoundedCorners roundedCorners = new RoundedCorners(12);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners)
                .error(R.drawable.bear).placeholder(R.drawable.bear)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loading as a bitmap makes Glide decode the cover as a still image even when the source
        // is animated.
        Glide.with(mContext).asBitmap().load(item.getCover())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
