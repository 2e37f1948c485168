/*
 * Shows the pages of a template style as image rows and marks the selected pages with a border.
 * The constructor's list is used as the adapter's data, and each row reflects its bean's
 * isSelected value whenever it is bound. Row clicks report the layout position to the
 * MyItemClickListener that was set when that row's holder was created.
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
import com.zenvetia.diibear.model.TempleteStyle;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StyleAddPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TempleteStyle.TypesBean.PagesBean> mStylePagesList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public StyleAddPagesAdapter(List<TempleteStyle.TypesBean.PagesBean> stylePagesList) {
        mStylePagesList = stylePagesList;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so layout_ attributes on the XML root are not
        // applied against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_change_style, null);
        // Each holder keeps the listener passed here. A listener set later reaches only holders
        // created after that.
        return new PortfolioBgHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortfolioBgHolder portfolioBgHolder = (PortfolioBgHolder) holder;
        portfolioBgHolder.bindData(mStylePagesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStylePagesList.size();
    }


    public class PortfolioBgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;
        @BindView(R.id.iv_page)
        ImageView iv_page;
        @BindView(R.id.rl_page)
        RelativeLayout rl_page;

        public PortfolioBgHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);

        }

        public void bindData(TempleteStyle.TypesBean.PagesBean pagesBean) {
            BitmapUtils.loadBitmap(itemView.getContext(),pagesBean.getImage_url(), iv_page);
            // Selected pages get the theme-colored border drawable. All other pages get plain
            // white, which also removes a border left on a recycled row.
            if (pagesBean.isSelected()) {
                rl_page.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.them_color_border));
            } else {
                rl_page.setBackgroundColor(itemView.getContext().getResources().getColor(com.luck.picture.lib.R.color.white));
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener was set at the time this holder was created.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
