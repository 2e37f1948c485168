/*
 * Binds points-rule rows showing a description, a behavior text, and an icon fetched from the API
 * host. The icon field is treated as a path relative to ApiContainer.API_HOST and joined to it
 * with a slash.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.model.model.PointsBean;

import java.util.List;

public class PointsAdapter extends BaseQuickAdapter<PointsBean.SettingsBean, BaseViewHolder> {

    private Context context;

    public PointsAdapter(int layoutResId, @Nullable List<PointsBean.SettingsBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsBean.SettingsBean item) {

        helper.setText(R.id.tv_lesson_person,item.getDesc());

        helper.setText(R.id.tv_lesson_description,item.getBehavior());

        final ImageView ivPicture = helper.getView(R.id.iv_cover);

        // fitCenter scales the whole icon to fit the view without cropping. No placeholder or
        // error drawable is set here.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(ApiContainer.API_HOST + "/" + item.getIcon())
                .apply(options)
                .into(ivPicture);

    }
}
