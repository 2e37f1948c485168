/*
 * Loads each string in the list as an image URL into the row's image view through Glide, as a
 * bitmap; the list and row layout go to the BaseQuickAdapter parent, which calls convert for every
 * row it binds.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

public class Portfoliov6DisplayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public Portfoliov6DisplayAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        // Uses the parent's mContext; fitCenter keeps the whole image visible, and dontAnimate
        // stops a fade from replaying when a recycled row is rebound.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().fitCenter().dontAnimate())
                .into((ImageView) helper.getView(R.id.iv_porfolio_img));
    }
}
