/*
 * Lists free page templates as selectable RecyclerView tiles, reusing the item_portfolio_edit
 * layout of the background picker. The caller's page list and optional listener feed the adapter.
 * bindData passes each page's image path to BitmapUtils.loadBitmap, marks the selected page with
 * the them_color_border drawable and gives other pages a plain white background. Taps report the
 * holder's layout position to the listener, which is copied into each holder when it is created.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.FreePageTemplate;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioBgTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FreePageTemplate.PagesBean> mStylePagesList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public PortfolioBgTemplateAdapter(List<FreePageTemplate.PagesBean> mStylePagesList) {
        // Holds the caller's list rather than a copy, so the positions passed to onBindViewHolder
        // index straight into it.
        this.mStylePagesList = mStylePagesList;
    }

    /**
     * Set this before the RecyclerView creates holders, because existing holders keep whatever
     * listener they were built with.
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
        ((PortfolioBgHolder) holder).bindData(mStylePagesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStylePagesList.size();
    }

    public class PortfolioBgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;
        @BindView(R.id.iv_picture)
        ImageView iv_page;
        @BindView(R.id.rl_picture)
        RelativeLayout rl_page;

        public PortfolioBgHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(FreePageTemplate.PagesBean pagesBean) {

            BitmapUtils.loadBitmap(itemView.getContext(), pagesBean.getImage_path(), iv_page);
            // The else branch replaces the border drawable with a white color, so a recycled tile
            // that showed a selected page loses its border.
            if (pagesBean.isSelected()) {
                rl_page.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.them_color_border));
            } else
                rl_page.setBackgroundColor(itemView.getContext().getResources().getColor(com.luck.picture.lib.R.color.white));
        }

        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
