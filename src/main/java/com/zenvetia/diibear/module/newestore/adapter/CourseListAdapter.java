/*
 * Binds course order rows: a rounded cover image, the product name, the total price with a
 * currency sign and a coloured status label chosen by order status. The item's
 * getOrderProductsBean() supplies the cover and name.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.CourseOrder;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseOrder.ResultsBean, BaseViewHolder> {

    private Context context;

    public CourseListAdapter(int layoutResId, @Nullable List<CourseOrder.ResultsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrder.ResultsBean item) {

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();

        // The cover uses a RoundedCorners(10) transform, the default school image for loading and
        // failure, and full disk caching.
        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The cover URL and name come from the order's product bean, which must be non-null for
        // the row to bind.
        Glide.with(context).load(item.getOrderProductsBean().getCover())
                .apply(requestOptions1)
                .into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_lesson_name,item.getOrderProductsBean().getName());
        // The currency sign and a space are prefixed to the total. For example, a total of 99
        // shows as "￥ 99".
        helper.setText(R.id.tv_price,"￥ "+item.getTotal_price());
        helper.setText(R.id.tv_lesson_time, String.format(context.getResources().getString(R.string.estore_lesson_time), item.getCreated_time()));

        // The creation time is formatted into tv_lesson_time, then the view is hidden.
        helper.getView(R.id.tv_lesson_time).setVisibility(View.GONE);

        int status = item.getOrder_status();

        // Status codes 0, 1 and 2 each set their own colour and label. Any other code leaves
        // tv_status as the recycled row last had it.
        switch (status) {

            case 0:

                ((TextView) helper.getView(R.id.tv_status)).setTextColor(context.getResources().getColor(R.color.color_FF2234));
                helper.setText(R.id.tv_status,R.string.estore_course_pending);

                break;

            case 1:

                ((TextView) helper.getView(R.id.tv_status)).setTextColor(context.getResources().getColor(R.color.main_green_color));
                helper.setText(R.id.tv_status,R.string.estore_course_paid);

                break;

            case 2:

                ((TextView) helper.getView(R.id.tv_status)).setTextColor(context.getResources().getColor(R.color.color_27323f));
                helper.setText(R.id.tv_status,R.string.estore_course_cancel);

                break;

        }

    }
}
