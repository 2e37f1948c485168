/*
 * Fills one row per paid order through BaseQuickAdapter's convert callback, writing the order
 * fields into text views and loading the cover image with Glide.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioOrderListBean;

import java.util.List;

public class PortfolioOrderAdapter extends BaseQuickAdapter<PortfolioOrderListBean.OrderListBean, BaseViewHolder> {

    /**
     * Used only to read the order-number label string; the image load uses the base adapter's own
     * mContext.
     */
    private Context context;

    public PortfolioOrderAdapter(int layoutResId, @Nullable List<PortfolioOrderListBean.OrderListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, @NonNull PortfolioOrderListBean.OrderListBean item) {
        // The order-number label is wrapped in an HTML font tag so it renders in a fixed colour,
        // and the raw order number follows it.
        helper.setText(R.id.tv_fullname, Html.fromHtml("<font color=\"#999999\">" + context.getResources().getString(R.string.portfolio_order_number) + "</font>" + item.getOrder_no()));//订单编号
        helper.setText(R.id.tv_lesson_name, item.getName());//主课程
        // Prices are shown exactly as the bean returns them, with a currency sign in front; no
        // formatting or rounding is done here.
        helper.setText(R.id.tv_price, "￥ " + item.getUnit_price_after_gst());//主课程单价
        helper.setText(R.id.tv_number, "x " + item.getQuantity());//主课程数量
        helper.setText(R.id.tv_name, item.getStudent_name());//学生姓名
        helper.setText(R.id.tv_total_price, "￥ " + item.getTotal_price());//总价
        helper.setText(R.id.invoice, item.getInvoice_no());//发票
        helper.setText(R.id.receipt, item.getReceipt_no());//收据
        // The status is always the "paid" string resource, whatever the order data contains.
        helper.setText(R.id.tv_order_status, R.string.portfolio_order_has_pay);//固定已付款
        helper.setText(R.id.tv_order_time, item.getPayment_time());


        RoundedCorners roundedCorners = new RoundedCorners(12);
        // Center-crops, then rounds the corners by 12 pixels. The bear drawable is shown while
        // loading and on failure, and both source and transformed images are cached on disk.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners).error(R.drawable.bear)
                .placeholder(R.drawable.bear).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).asBitmap().load(item.getCover_image()).apply(options).into((ImageView) helper.getView(R.id.iv_cover));//portfolio样式

    }


}
