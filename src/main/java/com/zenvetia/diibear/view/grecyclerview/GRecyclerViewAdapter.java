/*
 * Generic adapter that turns a subclass's layout table, type choice and bind method into a
 * RecyclerView.Adapter. getItemCount and getItem read the list given by setList.
 * onCreateViewHolder inflates the layout for the view type and attaches one click handler per row
 * view. That handler looks up the row's current position at click time and passes it to the
 * listener.
 */
package com.zenvetia.diibear.view.grecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a plain list: a subclass names its row layouts (one per view type), picks the type
 * of each position and binds each row. A tap on a row is reported with its position.
 */
public abstract class GRecyclerViewAdapter extends RecyclerView.Adapter<GRecyclerViewHolder> {

    /**
     * A raw list, so any item type fits; getItem returns Object and the subclass casts it.
     */
    protected List mList = new ArrayList();
    private GRecyclerViewHolder.OnItemClickListener onItemClickListener;

    /**
     * The row layout of each view type, indexed by the type.
     */
    public abstract int[] getItemLayouts();

    /**
     * Must return an index into getItemLayouts: a type of 3 with only two layouts throws when the
     * row is created.
     */
    public abstract int getRecycleViewItemType(int position);

    public abstract void onBindRecycleViewHolder(GRecyclerViewHolder holder, int position);

    /**
     * Shows the given list itself (not a copy); call notifyDataSetChanged after changing it.
     */
    public void setList(List list) {
        mList = list;
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(GRecyclerViewHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return getRecycleViewItemType(position);
    }

    @Override
    public GRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType indexes the layout table directly, e.g. type 1 inflates getItemLayouts()[1].
        // Attaching the row to the parent is left to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayouts()[viewType], parent, false);
        final GRecyclerViewHolder holder = new GRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the reported position stays
                // right after rows are inserted or removed above it. NO_POSITION, given while the
                // row is being removed, is skipped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(GRecyclerViewHolder holder, int position) {
        onBindRecycleViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list, as setList(null) allows, counts as empty.
        return mList == null ? 0 : mList.size();
    }
}
