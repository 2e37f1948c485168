/*
 * Shows photo thumbnails in square cells whose side is the itemLength passed in. Each item's thumb
 * URL is loaded with Glide and cropped to fill its cell.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.content.Context;
import android.view.ViewGroup;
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

public class PhotoListAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
  private List<PhotoBean> mPortfolioPages =new ArrayList<PhotoBean>();
  private Context context;
  private int itemLength;

//构造器
  public PhotoListAdapter(int layoutResId, List<PhotoBean> data, Context context, int itemLength) {
    super(layoutResId, data);
    mPortfolioPages.clear();
    mPortfolioPages.addAll(data);
    this.context=context;
    this.itemLength=itemLength;

  }

  public void setmPortfolioPages(List<PhotoBean> mPortfolioPages) {
    this.mPortfolioPages = mPortfolioPages;
  }

  @Override protected void convert(BaseViewHolder helper, PhotoBean item) {
    ImageView ivImage=(ImageView)helper.getView(R.id.iv_image);

    // itemLength is applied in pixels, as LayoutParams sizes are; with an itemLength of 240, each
    // cell is 240 by 240 whatever the layout file says.
    ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
    //正方形条目，边长为传入的itemLength
    layoutParams.width=itemLength;
    layoutParams.height = itemLength;


    // Setting the params back requests a new layout at the square size, and Glide uses that
    // laid-out size for its target.
    ivImage.setLayoutParams(layoutParams);

    Glide.with(context).load(item.getThumb()).apply(new RequestOptions()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
    ).into(ivImage);
  }
}
