/*
 * Binds rows of the points-exchange history: cover image, item name, points spent and creation
 * time. The texts are built with String.format from resource format strings. Each format's
 * placeholder must match the type that getPoint or getCreate_time returns.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.PointExchangeBean;

import java.util.List;

public class PointsChangeListAdapter extends BaseQuickAdapter<PointExchangeBean.DataBean, BaseViewHolder> {

    private Context context;

    public PointsChangeListAdapter(int layoutResId, @Nullable List<PointExchangeBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointExchangeBean.DataBean item) {


        // Resources are fetched once so that both format strings below come from the same object.
        Resources resources = context.getResources();
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // These are the same rounded, disk-cached image options as the exchange list, with a
        // fallback drawable while loading and on error.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(item.getCover())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_lesson_name, item.getName());

        // String.format uses the default locale. If a placeholder doesn't match its argument's
        // type, IllegalFormatConversionException is thrown when the row binds.
        helper.setText(R.id.tv_lesson_point, String.format(resources.getString(R.string.string_point_format), item.getPoint()));

        helper.setText(R.id.tv_lesson_time, String.format(resources.getString(R.string.string_time_format), item.getCreate_time()));


    }

}
