/*
 * Lists portfolio pages with their cover images and a check icon. Selected pages get the themed
 * background and a checked icon, and the others get a white background and an unchecked icon. Taps
 * on the icon go to the adapter's child-click listener, not to the row click.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.Portfoliov6Detail;

import java.util.List;

public class PageSelectListAdapter extends BaseQuickAdapter<Portfoliov6Detail.PagesBean, BaseViewHolder> {
  private Context context;

//构造器
  public PageSelectListAdapter(int layoutResId, List<Portfoliov6Detail.PagesBean> data, Context context) {
    super(layoutResId, data);

    this.context=context;

  }


  @Override protected void convert(BaseViewHolder helper, Portfoliov6Detail.PagesBean portfolioPage) {
    ImageView ivPage=(ImageView)helper.getView(R.id.iv_page);
    ImageView ivSelect=(ImageView)helper.getView(R.id.iv_select);


    if (!TextUtils.isEmpty(portfolioPage.getCover_image())) {
      Glide.with(context).load(portfolioPage.getCover_image()).apply(new RequestOptions()
          .centerInside()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate()
      ).into(ivPage);
    }
    // Both branches keep iv_select visible and only swap its drawable, so every row shows an icon
    // whatever its selection.
    if(portfolioPage.isSelect()){

      helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
      ivSelect.setImageResource(R.drawable.ic_select_moment3);
      helper.getView(R.id.rl_page).setBackground(context.getResources().getDrawable(R.drawable.them_color_style));

    }else{

      helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
      ivSelect.setImageResource(R.drawable.ic_unselect_moment3);
      // The white comes from the picture library's resources; the selected branch sets a drawable
      // background, while this one sets a plain color.
      helper.getView(R.id.rl_page).setBackgroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
    }

    // Registers the icon as a child view, so BaseQuickAdapter's item child click listener receives
    // taps on it along with the row position.
    helper.addOnClickListener(R.id.iv_select);


  }
}
