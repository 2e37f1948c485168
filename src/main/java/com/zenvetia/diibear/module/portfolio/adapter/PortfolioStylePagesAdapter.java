/*
 * Shows a list of style pages, each as an image whose container has a border when its page is
 * marked selected. Clicks on a whole item report the holder's layout position to
 * MyItemClickListener. The adapter holds the caller's list itself and only renders the select
 * flags, so callers change the beans and then notify the adapter.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioStylePages;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioStylePagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to each holder when it is created, so a listener set later does not reach holders
     * that already exist.
     */
    private MyItemClickListener myItemClickListener;
    private List<PortfolioStylePages.ActivityPagesBean> mStylePagesList = new ArrayList<>();

    public PortfolioStylePagesAdapter(List<PortfolioStylePages.ActivityPagesBean> stylePages) {
        this.mStylePagesList = stylePages;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null root ignores the layout_ attributes on the XML root view.
        View inflate1 = View.inflate(parent.getContext(), R.layout.item_portfolio_style_pages, null);
        return new PortfolioBgHolder(inflate1, myItemClickListener);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PortfolioBgHolder) holder).bindData(mStylePagesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStylePagesList.size();
    }


    /**
     * Holds one page's image and container; the generated binding class fills these fields.
     */
    public class PortfolioBgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;

        @BindView(R.id.iv_picture)
        ImageView iv_page;

        @BindView(R.id.rl_picture)
        RelativeLayout rl_page;


        public PortfolioBgHolder(View itemView, MyItemClickListener myTagItemClickListener) {
            super(itemView);
            // Must run before bindData, since it assigns iv_page and rl_page.
            ButterKnife.bind(this, itemView);

            this.myItemClickListener = myTagItemClickListener;
            // The whole item view is clickable, not just the image.
            itemView.setOnClickListener(this);
        }

        public void bindData(PortfolioStylePages.ActivityPagesBean pagesBean) {

            BitmapUtils.loadBitmap(itemView.getContext(), pagesBean.getImage_url(), iv_page);
            // Both branches set a background, so a recycled holder never keeps the border of a
            // previously selected page.
            if (pagesBean.isSelect()) {
                rl_page.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.them_color_border));//边框
            } else {
                rl_page.setBackgroundColor(itemView.getContext().getResources().getColor(com.luck.picture.lib.R.color.white));
            }
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                // Reports the layout position, which can differ from the adapter position while
                // list updates are pending.
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }

}
