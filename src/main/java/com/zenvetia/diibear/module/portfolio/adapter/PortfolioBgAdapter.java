/*
 * Lists portfolio background images as selectable RecyclerView tiles. The caller's background list
 * and optional listener feed the adapter, and each tile inflates item_portfolio_edit. bindData
 * loads the image with Glide into ivPicture and colors the surrounding rlPicture green when the
 * bean is selected and white otherwise. Taps go to the listener with the holder's layout position,
 * and the adapter itself never changes a selection flag.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioBackground;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PortfolioBackground.BackgroundsBean> portfolioBgList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public PortfolioBgAdapter(List<PortfolioBackground.BackgroundsBean> portfolioBgList) {
        // Stores the caller's list reference rather than a copy, replacing the default ArrayList.
        this.portfolioBgList = portfolioBgList;
    }

    /**
     * Set this before holders are created, since each holder takes the listener only in its
     * constructor.
     */
    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_portfolio_edit, null);

        return new PortfolioBgHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PortfolioBgHolder) holder).bindData(portfolioBgList.get(position));
    }


    @Override
    public int getItemCount() {
        return portfolioBgList.size();
    }

    public class PortfolioBgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.rl_picture)
        RelativeLayout rlPicture;

        public PortfolioBgHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(PortfolioBackground.BackgroundsBean portfolioBgBean) {

            // centerInside scales the whole image to fit without cropping, DiskCacheStrategy.ALL
            // caches both the source and the resized result, and dontAnimate drops the fade so a
            // recycled tile switches images at once.
            Glide.with(itemView.getContext()).load(portfolioBgBean.getImage_path()).
                    apply(new RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()).into(ivPicture);
            // Every bind sets one of two background colors, so a recycled tile does not keep an
            // earlier selection highlight.
            if (portfolioBgBean.isSelected())
                rlPicture.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.main_green_color));
            else
                rlPicture.setBackgroundColor(itemView.getContext().getResources().getColor(com.luck.picture.lib.R.color.white));

        }

        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
