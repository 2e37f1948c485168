/*
 * Shows portfolio page thumbnails and marks the selected page with a themed border, a gray overlay
 * and a current-page label. The label's total comes from mPortfolioPages, which is either a copy
 * of the list taken at construction or the list passed to setmPortfolioPages, not from the
 * adapter's live data.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.PortfolioLook;

import java.util.ArrayList;
import java.util.List;

public class DemoPictureListAdapter extends BaseQuickAdapter<PortfolioLook, BaseViewHolder> {
  /**
   * Only its size is read, for the current-page label. The constructor copies the given list,
   * while the setter stores the caller's list itself.
   */
  private List<PortfolioLook> mPortfolioPages =new ArrayList<PortfolioLook>();
  private Context context;

//构造器
  public DemoPictureListAdapter(int layoutResId, List<PortfolioLook> data, Context context) {
    super(layoutResId, data);
    mPortfolioPages.clear();
    mPortfolioPages.addAll(data);
    this.context=context;

  }

  public void setmPortfolioPages(List<PortfolioLook> mPortfolioPages) {
    this.mPortfolioPages = mPortfolioPages;
  }

  @Override protected void convert(BaseViewHolder helper, PortfolioLook portfolioPage) {
    ImageView ivPage=(ImageView)helper.getView(R.id.iv_page);
    ImageView ivGray=(ImageView)helper.getView(R.id.iv_gray);

    // An empty image URL skips the Glide load entirely; the placeholder and error drawables apply
    // only when a load actually starts.
    if (!TextUtils.isEmpty(portfolioPage.getImage_url())) {
      Glide.with(context).load(portfolioPage.getImage_url()).apply(new RequestOptions()
          .centerInside()
          .error(R.drawable.grow_up_loading)
          .placeholder(R.drawable.grow_up_loading)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate()
      ).into(ivPage);
    }
    //当前页
    TextView tvCurrentPage=(TextView) helper.getView(R.id.tv_current_page);
    if(portfolioPage.isSelect()){
      helper.getView(R.id.rl_page).setBackground(context.getResources().getDrawable(R.drawable.them_color_style));
      tvCurrentPage.setVisibility(View.VISIBLE);
      tvCurrentPage.setText("");
      // The position is one-based: the third row of a five-page list formats the label with 3 and
      // 5.
      tvCurrentPage.setText(String.format(String.valueOf(context.getResources().getText(R.string.current_page)),helper.getLayoutPosition()+1, mPortfolioPages.size()));
      ivGray.setVisibility(View.VISIBLE);
    }else {
      helper.getView(R.id.rl_page).setBackground(context.getResources().getDrawable(R.drawable.them_unselectcolor_style));
      tvCurrentPage.setText("");
      tvCurrentPage.setVisibility(View.INVISIBLE);
      ivGray.setVisibility(View.INVISIBLE);
    }


  }
}
