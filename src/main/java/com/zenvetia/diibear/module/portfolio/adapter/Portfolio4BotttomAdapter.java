/*
 * Shows a row of preview images for Portfolio4Detail items, one ImageView per item, each loaded
 * from the item's image url. Each holder takes the click listener when it is created and reports
 * taps with the row's layout position. setOnItemClick must therefore be called before rows are
 * created. The list passed to the constructor is kept by reference.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Portfolio4Detail;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Portfolio4BotttomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this list with its argument; a null list fails in getItemCount.
     */
    private List<Portfolio4Detail> portfolioIvList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public Portfolio4BotttomAdapter(List<Portfolio4Detail> subjectArticles) {
        this.portfolioIvList = subjectArticles;
    }

    /**
     * Holders that already exist keep the listener they were built with.
     */
    public void setOnItemClick(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Every row uses item_portfoliov4_bottom_menu, since no view types are defined.
        View view = inflater.inflate(R.layout.item_portfoliov4_bottom_menu, viewGroup, false);
        return new ViewHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindData(portfolioIvList.get(i));
    }

    @Override
    public int getItemCount() {
        return portfolioIvList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_preview)
        ImageView iv_preview;

        private MyItemClickListener myItemClickListener;

        public ViewHolder(View view, MyItemClickListener myItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.myItemClickListener = myItemClickListener;
            view.setOnClickListener(this);
        }


        public void bindData(Portfolio4Detail portfolioIv) {
            Context context = itemView.getContext();
            // Loading is skipped for a null or empty url; the url is logged before each load.
            if (!TextUtils.isEmpty(portfolioIv.getImage_url())) {
                LogUtils.d("xyz portfolioIv.getImage_url():" + portfolioIv.getImage_url());
                BitmapUtils.loadBitmap(context,
                        portfolioIv.getImage_url(), iv_preview);
            }


        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                // The layout position is read at tap time, so it matches the row's current place.
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
