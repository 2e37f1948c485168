/*
 * Shows the inner adapter's rows first, then its footer views in the order they were added.
 * Positions below the inner count go straight to the inner adapter. Footer positions get view
 * types counted up from Integer.MIN_VALUE, which onCreateViewHolder recognises and answers with a
 * holder around the stored footer view. The observer registered in the constructor repeats the
 * inner adapter's change notices on this adapter unchanged, because inner rows keep the same
 * positions here.
 */
package com.zenvetia.diibear.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter to show footer views below its rows, such as the LoadingFooter that
 * RecyclerViewStateUtils adds. Changes reported by the wrapped adapter are passed on.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer k gets view type Integer.MIN_VALUE + k, so the inner adapter's own view types must
     * stay out of that range.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> footerViews = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        // A move is passed on as a full refresh rather than as a range move.
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * The observer is registered here and never removed, so the inner adapter keeps notifying this
     * wrapper.
     */
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Each call adds another footer after the last one, and the full refresh makes the list lay
     * out the new row.
     */
    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    /**
     * The first footer, or null when there is none.
     */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = innerAdapter.getItemCount();
        if (position < inner) {
            return innerAdapter.getItemViewType(position);
        }
        // With 10 inner rows, position 10 gives Integer.MIN_VALUE and position 11 gives
        // Integer.MIN_VALUE + 1. Since position is at least inner here, the result never goes
        // below Integer.MIN_VALUE.
        return TYPE_FOOTER_BASE + position - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            // The holder wraps the footer view itself, so each footer appears at most once in the
            // list.
            return new RecyclerView.ViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound; their views are set up by whoever added them.
        if (position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }
}
