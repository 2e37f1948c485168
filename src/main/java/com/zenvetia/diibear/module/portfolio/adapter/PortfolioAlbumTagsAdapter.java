/*
 * Shows album tags as a RecyclerView list of text rows and reports row taps. The caller supplies
 * its tag list and an optional listener, and onCreateViewHolder inflates item_album_tags and hands
 * each new holder the listener current at that moment. onBindViewHolder passes the tag at a
 * position to bindData, which sets the name and picks a color from the tag's select flag. A tap
 * calls the listener with the holder's layout position, and the adapter never changes a select
 * flag itself.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumTags;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioAlbumTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlbumTags.TagsBean> tagsList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public PortfolioAlbumTagsAdapter(List<AlbumTags.TagsBean> tagsList) {
        // Keeps the caller's list object rather than a copy, so later edits to that list show up
        // after a notify call.
        this.tagsList = tagsList;
    }

    /**
     * Call this before the list creates holders, because each holder copies the listener once in
     * its constructor and keeps it.
     */
    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_album_tags, null);

        return new PortfolioAlbumTagsAdapter.PortfolioBgHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PortfolioBgHolder) holder).bindData(tagsList.get(position));
    }


    @Override
    public int getItemCount() {
        return tagsList.size();
    }

    public class PortfolioBgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;
        @BindView(R.id.tv_tag)
        TextView tv_tag;

        public PortfolioBgHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(AlbumTags.TagsBean tagsBean) {
            tv_tag.setText(tagsBean.getName());
            // Both branches set a color, so a recycled holder does not keep the previous tag's
            // color.
            if (tagsBean.isSelect()) {
                tv_tag.setTextColor(itemView.getResources().getColor(R.color.main_green_color));
            } else
                tv_tag.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
