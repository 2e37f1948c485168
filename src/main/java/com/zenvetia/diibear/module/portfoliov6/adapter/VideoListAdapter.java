/*
 * Binds PhotoBean items to rows that show the bean's photo and a selected or unselected icon taken
 * from its select flag. Taps on the select icon are registered as child clicks, so the screen that
 * owns the adapter receives them through the base adapter's item-child click listener. The
 * constructor keeps a separate copy of the initial beans alongside the data the parent adapter
 * holds.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    private List<PhotoBean> mPortfolioPages = new ArrayList<>();
    private int itemLength;
    private Context context;

    public VideoListAdapter(int layoutResId, List<PhotoBean> data, Context context, int itemLength) {
        super(layoutResId, data);
        // Copies the beans into a new list so that later changes to the list passed in don't alter
        // this one; setmPortfolioPages instead stores the given list itself.
        mPortfolioPages.clear();
        mPortfolioPages.addAll(data);
        this.context = context;
        this.itemLength = itemLength;
    }

    public void setmPortfolioPages(List<PhotoBean> mPortfolioPages) {
        this.mPortfolioPages = mPortfolioPages;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean data) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageView select = helper.getView(R.id.iv_select);
        // DiskCacheStrategy.ALL keeps both the source and the centre-cropped image on disk, so a
        // recycled row can be rebound from the cache.
        Glide.with(context)
                .load(data.getPhoto_url())
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                .into(imageView);
        // Both branches set an icon, so a recycled row never keeps the previous bean's selection
        // state.
        if (data.isSelect()) {
            select.setImageResource(R.drawable.ic_select_moment3);
        } else {
            select.setImageResource(R.drawable.ic_unselect_moment3);
        }
        helper.addOnClickListener(R.id.iv_select);
    }
}
